/*
 * Posted by LoginPollTask. It starts a connection through WifiConnectManager.connectFromTarget.
 * The parent reference is stored but never read.
 */
package com.lorleza.wifi.sdk.connect;

final class SessionStartTask implements Runnable {
	final LoginPollTask parentTask;
	
	SessionStartTask(LoginPollTask parentTask){this.parentTask= parentTask;}

	@Override
	public final void run() {
		WifiConnectManager.getInstance().connectFromTarget();
	}
}
