/*
 * Receives Wi-Fi scan events: scan start, Wi-Fi state changes, supplicant state intents, and scan
 * results paired with the configured networks.
 */
package com.lorleza.wifi.sdk.listener;

import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;

import java.util.List;

public interface WifiScanListener {

	void onScanStarted();

	void onWifiStateChanged(int wifiState);

	void onSupplicantStateChanged(Intent intent);

	void onScanResult(List<ScanResult> scanResults, List<WifiConfiguration> configuredNetwork);

}
