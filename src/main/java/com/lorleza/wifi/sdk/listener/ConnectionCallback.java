/*
 * Callbacks for the outcomes of a connection: portal check text, security check, disconnect, and a
 * numeric connect result.
 */
package com.lorleza.wifi.sdk.listener;

public interface ConnectionCallback {

	void onPortalCheckResult(String result);

	void onSecurityCheckResult(boolean secure);

	void onDisconnected();
	
	void onConnectResult(int code);

}
