package com.lorleza.wifi.sdk.listener;

public interface ConnectionCallback {

	void onSsidChanged(String ssid);

	void onConnectionChanged(boolean connected);

	void onDisconnected();
	
	void onErrorCode(int code);

}
