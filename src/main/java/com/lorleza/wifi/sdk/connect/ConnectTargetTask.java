package com.lorleza.wifi.sdk.connect;

final class ConnectTargetTask implements Runnable {
	final WifiConnectManager session;
	
	ConnectTargetTask(WifiConnectManager session) {this.session = session;}

	@Override
	public final void run() {
		WifiConnectManager.reportVo(this.session.connectedVo);
	}
	
}
