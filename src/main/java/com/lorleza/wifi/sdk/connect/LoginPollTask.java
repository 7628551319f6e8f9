/*
 * Polls once a second, up to ten times, for login to become ready. It stops without posting
 * anything if the session is disabled. Otherwise it posts a SessionStartTask to the SDK handler.
 */
package com.lorleza.wifi.sdk.connect;

final class LoginPollTask implements Runnable  {
	final WifiConnectManager session;
	
	LoginPollTask(WifiConnectManager session) {this.session=session;}

	@Override
	public final void run() {
		// Waits up to about ten seconds for the login to become ready.
		int timeout = 10;
		// The post-decrement tests 10, 9, … 1, so there are at most ten polls and about ten
		// seconds of sleep. If login never becomes ready, the loop simply ends and the session
		// still starts.
		while ((timeout--) > 0) {
			if (AccountManager.getInstance().isLoginReady()) {
				break;
			}
			// Login readiness is checked before the enabled flag, so a ready login proceeds even
			// if the session is disabled.
			if (!this.session.enabled) {
				return;
			}
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		WifiSdk.getInstance().handler.post(new SessionStartTask(this));
	}

}
