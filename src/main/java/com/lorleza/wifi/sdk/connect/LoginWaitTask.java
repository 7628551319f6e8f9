/*
 * While no account is logged in, re-posts itself to the SDK handler every ten seconds. Once logged
 * in, it asks the version reporter to fetch data for the current version name.
 */
package com.lorleza.wifi.sdk.connect;

import com.lorleza.wifi.sdk.listener.StateListenerHub;

final class LoginWaitTask implements Runnable {
	final WifiPluginManager manager;
	
	LoginWaitTask(WifiPluginManager manager){
		this.manager = manager;
	}
	
	@Override
	public final void run() {
		if (AccountManager.getInstance().isLoggedIn()) {
			this.manager.versionReporter.fetchData(WifiPluginManager.getVersionName());
		} else {
			StateListenerHub.getInstance().iterateListeners();
			// The same instance is re-posted, so it forms a single chain. Within this task, the
			// chain ends only when isLoggedIn returns true.
			WifiSdk.getInstance().handler.postDelayed(this, 10000L);
		}
	}
	
	
	
}
