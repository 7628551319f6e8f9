/*
 * After a three-second pause, checks that the session still belongs to the current account. On an
 * open network it posts a ConnectedStateTask carrying the portal flag. In every passing case it
 * also posts an ApiRequestTask to the SDK handler.
 */
package com.lorleza.wifi.sdk.connect;

/**
 * Waits briefly, then checks the portal state of an open network and starts the online check.
 */
final class ConnectCheckTask implements Runnable {
	final WifiConnectManager session;
	
	ConnectCheckTask(WifiConnectManager session) {this.session=session;}

	@Override
	public final void run() {
		try {
			// This blocks whatever thread runs the task for three seconds. An interrupt only
			// prints the trace, and the check then goes ahead early.
			Thread.sleep(3000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		if ((session.enabled) && (session.connectedVo != null) && (session.connectedVo.accountId != null)
				&& (session.connectedVo.accountId.equals(AccountManager.getInstance().getAccountId()))) {
			int securityType = session.connectedVo.securityType;
			// The portal flag is read here, on this thread, and carried as a value into the posted
			// task.
			if (securityType == WifiPluginManager.getInstance().getOpenSecurityType()) {
				boolean flag = WifiPluginManager.getInstance().isPortalRequired();
				WifiSdk.getInstance().handler.post(new ConnectedStateTask(this, flag));
			}
			WifiSdk.getInstance().handler.post(new ApiRequestTask(this));
		}
	}

}
