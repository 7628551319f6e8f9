/*
 * Connects to one access point off the UI thread, first dropping any current Wi-Fi connection. The
 * network id that ConnectionManager.connect returns is then posted to a ConnectResultRunnable on
 * the UI thread.
 */
package com.lorleza.wifiguard.activity;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.model.ApInfo;
import com.lorleza.wifiguard.wifi.ConnectionManager;

final class ConnectApThread extends Thread {
    final BindApActivity activity;
    final ConnectionManager wifiManagerHelper;
    final ApInfo apInfo;

    ConnectApThread(BindApActivity activity, ConnectionManager helper, ApInfo apInfo) {
        this.activity = activity;
        wifiManagerHelper = helper;
        this.apInfo = apInfo;
    }

    @Override
    public void run() {
        final ConnectionManager manager = wifiManagerHelper;
        if (manager.isConnected()) {
            ConnectionManager connectionManager = manager;
            // The WifiManager is fetched lazily from the application context when the helper has
            // none, so disconnect always has a manager.
            if (connectionManager.wifiManager == null) {
                connectionManager.wifiManager = (WifiManager) AppContext.getInstance().getSystemService(Context.WIFI_SERVICE);
            }
            connectionManager.wifiManager.disconnect();
        }
        // Reads the security of the first channel, so items must hold at least one element.
        int netId = manager.connect(apInfo.ssid, apInfo.bssid, apInfo.items[0].security);
        activity.runOnUiThread(new ConnectResultRunnable(this, netId));
    }
}
