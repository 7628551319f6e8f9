/*
 * Starts a wifi scan through ConnectionManager on a thread of its own, off the caller's thread;
 * the scan results are not handled here.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.wifi.ConnectionManager;

final class WifiRefreshThread extends Thread {
    final SelectWifiActivity activity;

    WifiRefreshThread(SelectWifiActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void run() {
        ConnectionManager.getInstance().startScan();
    }
}
