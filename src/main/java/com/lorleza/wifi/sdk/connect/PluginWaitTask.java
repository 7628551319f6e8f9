/*
 * Works like LoginWaitTask, but waits for isLoginReady and retries every five seconds. It then
 * asks the version reporter to fetch data for the version name.
 */
package com.lorleza.wifi.sdk.connect;

import com.lorleza.wifi.sdk.listener.StateListenerHub;

final class PluginWaitTask implements Runnable {
	final WifiPluginManager manager;
	
	PluginWaitTask(WifiPluginManager manager){
		this.manager = manager;
	}
	
	@Override
	public final void run() {
			if (AccountManager.getInstance().isLoginReady()) {
				this.manager.versionReporter.fetchData(WifiPluginManager.getVersionName());
			} else {
				StateListenerHub.getInstance().iterateListeners();
				// If no module is loaded, getVersionName returns "0.0.001", and that string is
				// what gets fetched.
				WifiSdk.getInstance().handler.postDelayed(this, 5000L);
			}
	}
}
