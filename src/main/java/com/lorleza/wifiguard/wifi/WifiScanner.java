/*
 * Skips a missing WifiManager or Wi-Fi that is off. It leaves ConnectionManager's scanRequested
 * alone, so WifiMonitor doesn't forward the results of these scans.
 */
package com.lorleza.wifiguard.wifi;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lorleza.wifiguard.app.AppContext;

/**
 * Starts a Wi-Fi scan, whose results the platform then broadcasts.
 */
public final class WifiScanner {
	public static void startScan() {
		WifiManager manager = (WifiManager) AppContext.getInstance().getSystemService(Context.WIFI_SERVICE);
		if (manager != null && manager.isWifiEnabled()) {
			manager.startScan();
		}
	}
}
