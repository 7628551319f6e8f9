/*
 * Broadcast receiver, registered by AccountManager's constructor, that passes each Wi-Fi broadcast
 * on to every WifiScanListener in the registry and picks the callback by intent action.
 */
package com.lorleza.wifi.sdk.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;

import com.lorleza.wifi.sdk.listener.WifiScanListener;
import com.lorleza.wifi.sdk.listener.WifiScanListenerRegistry;

/**
 * The device's Wi-Fi broadcasts for the listeners: the Wi-Fi state (0 disabling .. 3 enabled),
 * supplicant and network changes, and scan results with the saved networks.
 */
final class WifiStateReceiver extends BroadcastReceiver {

    final AccountManager manager;

    WifiStateReceiver(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The action is tested inside the loop, so with no listeners nothing is read, not even the
        // scan results.
        for (Object item : WifiScanListenerRegistry.getInstance().listeners.toArray()) {
            WifiScanListener listener = (WifiScanListener) item;
            if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {
                // A missing extra gives WIFI_STATE_UNKNOWN (4).
                listener.onWifiStateChanged(intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN));
            } else if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                // Fresh scan results and saved networks are fetched for each listener, so each one
                // gets its own lists.
                listener.onScanResult(manager.wifiManager.getScanResults(), manager.wifiManager.getConfiguredNetworks());
            } else {
                // Every other registered action, supplicant and network changes alike, lands here
                // with the raw intent for the listener to tell apart.
                listener.onSupplicantStateChanged(intent);
            }
        }
    }
}
