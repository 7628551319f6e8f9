/*
 * A single shared instance fetches WifiManager from AppContext on each use, through wifi().
 * scanNow raises scanRequested before starting a scan, and WifiMonitor lowers it when it forwards
 * the next results, so each request is paired with one delivery. Delayed scans go through
 * scanRunnable on the main-thread handler, and stop removes them. connect and getSecurityType
 * share the numeric security codes.
 */
package com.lorleza.wifiguard.wifi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.lorleza.wifiguard.app.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the system WifiManager for the AP screens: scanning, turning Wi-Fi on and joining a
 * network. What the device reports back (scan results, connectivity, association) reaches the
 * listeners through WifiMonitor. Security codes: 0 open, 1 WEP, 2 WPA/WPA2 PSK, 3 EAP.
 */
public final class ConnectionManager {

	private static ConnectionManager instance;

	/** Callers also fill it lazily from AppContext's "wifi" service. */
	public WifiManager wifiManager;
	public final Handler handler = new Handler(Looper.getMainLooper());
	/** Posted on handler for a delayed scan. */
	public final Runnable scanRunnable = new ScanRunnable(this);
	/**
	 * Written by scanNow, possibly on a worker thread through startScan, and read by WifiMonitor
	 * on the main thread, hence volatile.
	 */
	volatile boolean scanRequested;

	private ConnectionManager() {
	}

	public static synchronized ConnectionManager getInstance() {
		if (instance == null) {
			instance = new ConnectionManager();
		}
		return instance;
	}

	/** The application's WifiManager, taken afresh each time (the application can change). */
	private WifiManager wifi() {
		wifiManager = (WifiManager) AppContext.getInstance().getSystemService(Context.WIFI_SERVICE);
		return wifiManager;
	}

	public boolean isWifiEnabled() {
		return wifi().isWifiEnabled();
	}

	/**
	 * Asks the device for a fresh scan; its results come back through WifiMonitor. Only the
	 * results of scans asked for here reach the listeners (requests start scans of their own).
	 */
	public void scanNow() {
		scanRequested = true;
		wifi().startScan();
	}

	/** The device's latest scan results (never null). */
	List<ScanResult> getScanResults() {
		List<ScanResult> results = wifi().getScanResults();
		// Null from the device becomes an empty list, so callers can loop without a check.
		return results == null ? new ArrayList<ScanResult>() : results;
	}

	/** Worker-thread form: turns Wi-Fi on when it is off, waits for it, then scans. */
	public void startScan() {
		if (!wifi().isWifiEnabled()) {
			wifi().setWifiEnabled(true);
			// Polls every 100 ms, at most 50 times, so the thread blocks for up to about five
			// seconds; the scan is asked for even if Wi-Fi is still off by then.
			for (int i = 0; i < 50 && !wifi().isWifiEnabled(); i++) {
				SystemClock.sleep(100);
			}
		}
		scanNow();
	}

	/** Stops the delayed scans. */
	public void stop() {
		handler.removeCallbacks(scanRunnable);
	}

	/** The SSID the device is associated with, without quotes, or null. */
	public String getCurrentSsid() {
		WifiInfo info = wifi().getConnectionInfo();
		String ssid = info == null ? null : info.getSSID();
		// UNKNOWN_SSID is what the platform reports when no network's name is known.
		if (ssid == null || ssid.equals(WifiManager.UNKNOWN_SSID) || ssid.length() == 0) {
			return null;
		}
		// The platform quotes UTF-8 names: "\"Cafe\"" comes back as Cafe, while an unquoted name
		// is returned as it is.
		return ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
	}

	/** True when the active network is Wi-Fi and connected. */
	public boolean isConnected() {
		ConnectivityManager cm = (ConnectivityManager) AppContext.getInstance()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public int getSecurityType(String capabilities) {
		if (capabilities == null) {
			return 0;
		}
		// Checked in the order WEP, PSK, EAP: "[WPA2-PSK-CCMP][ESS]" gives 2, "[WPA2-EAP-CCMP]"
		// gives 3, and "[ESS]" or anything unmatched gives 0.
		if (capabilities.contains("WEP")) {
			return 1;
		}
		if (capabilities.contains("PSK")) {
			return 2;
		}
		return capabilities.contains("EAP") ? 3 : 0;
	}

	/**
	 * Adds the network with its password and joins it. Returns its network id, or -1 when the
	 * device refuses it.
	 */
	public int connect(String ssid, String password, int security) {
		WifiConfiguration config = new WifiConfiguration();
		// WifiConfiguration expects the SSID, and text keys, wrapped in double quotes.
		config.SSID = "\"" + ssid + "\"";
		if (security == 1) {
			// The WEP key goes in slot 0 as a quoted text key, used for sending, with no WPA key
			// management.
			config.wepKeys[0] = "\"" + password + "\"";
			config.wepTxKeyIndex = 0;
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		} else if (security == 2 || security == 3) {
			// Codes 2 and 3 both take the password as the pre-shared key.
			config.preSharedKey = "\"" + password + "\"";
		} else {
			config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		}
		// addNetwork returns -1 on refusal; the network is then neither enabled nor joined.
		int netId = wifi().addNetwork(config);
		if (netId != -1) {
			// true disables the other configured networks, so the device goes to this one.
			wifi().enableNetwork(netId, true);
			wifi().reconnect();
		}
		return netId;
	}
}
