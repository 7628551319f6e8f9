/*
 * Reports the session's connected network through WifiConnectManager.reportVo.
 */
package com.lorleza.wifi.sdk.connect;

final class ConnectTargetTask implements Runnable {
	final WifiConnectManager session;
	
	ConnectTargetTask(WifiConnectManager session) {this.session = session;}

	@Override
	public final void run() {
		// Only a network the user chose to share is reported.
		if (this.session.connectedVo != null && this.session.connectedVo.shared == 1) {
			// A null connectedVo, or any shared value other than 1, skips the report.
			WifiConnectManager.reportVo(this.session.connectedVo);
		}
	}
	
}
