/*
 * Calls startScan on the single ConnectionManager instance from a thread of its own, so the caller
 * does not wait on that call.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.wifi.ConnectionManager;

/**
 * Turns Wi-Fi on if needed and scans, off the UI thread, so the connection test finds its AP.
 */
final class BackgroundSyncThread extends Thread {
    final ManageBoundApActivity activity;

    BackgroundSyncThread(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ConnectionManager.getInstance().startScan();
    }
}
