package com.lorleza.wifiguard.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.listener.AuthDispatcher;
import com.lorleza.wifiguard.listener.AuthListener;
import com.lorleza.wifiguard.listener.ConnectionListener;
import com.lorleza.wifiguard.listener.EventBus;
import com.lorleza.wifiguard.listener.NetworkDispatcher;
import com.lorleza.wifiguard.listener.NetworkListener;
import com.lorleza.wifiguard.listener.ScanResultDispatcher;
import com.lorleza.wifiguard.listener.ScanResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the device's Wi-Fi broadcasts and tells the dispatchers: scan results to
 * ScanResultDispatcher; connectivity to NetworkDispatcher, EventBus and AuthDispatcher (a Wi-Fi
 * link up is a login on that SSID, a link down a logout); association to AuthDispatcher (completed
 * is a register success, an authentication error a register failure). Each listener gets its
 * own copy of the scan list, since some of them edit it.
 */
public final class WifiMonitor extends BroadcastReceiver {

	private static WifiMonitor instance;
	private boolean started;

	private WifiMonitor() {
	}

	public static synchronized WifiMonitor getInstance() {
		if (instance == null) {
			instance = new WifiMonitor();
		}
		return instance;
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		AppContext.getInstance().registerReceiver(this, filter);
		started = true;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		ConnectionManager manager = ConnectionManager.getInstance();
		if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
			notifyScanResults();
		} else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
			boolean connected = manager.isConnected();
			String ssid = manager.getCurrentSsid();
			for (NetworkListener listener : new ArrayList<NetworkListener>(NetworkDispatcher.getInstance().listeners)) {
				if (connected) {
					listener.onNetworkAvailable();
				} else {
					listener.onNetworkLost();
				}
			}
			for (ConnectionListener listener : new ArrayList<ConnectionListener>(EventBus.getInstance().listeners)) {
				if (connected) {
					listener.onConnected();
				} else {
					listener.onDisconnected();
				}
			}
			for (AuthListener listener : new ArrayList<AuthListener>(AuthDispatcher.getInstance().listeners)) {
				if (connected) {
					listener.onLoginSuccess(ssid);
				} else {
					listener.onLogout();
				}
			}
		} else if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {
			SupplicantState state = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
			boolean failed = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, 0) == WifiManager.ERROR_AUTHENTICATING;
			String ssid = manager.getCurrentSsid();
			for (AuthListener listener : new ArrayList<AuthListener>(AuthDispatcher.getInstance().listeners)) {
				if (failed) {
					listener.onRegisterFailure(ssid);
				} else if (state == SupplicantState.COMPLETED) {
					listener.onRegisterSuccess(ssid);
				}
			}
		}
	}

	/** Hands the device's current scan results to every scan listener. */
	void notifyScanResults() {
		List<ScanResult> results = ConnectionManager.getInstance().getScanResults();
		for (ScanResultListener listener : new ArrayList<ScanResultListener>(ScanResultDispatcher.getInstance().listeners)) {
			listener.onScanResults(new ArrayList<ScanResult>(results));
		}
	}
}
