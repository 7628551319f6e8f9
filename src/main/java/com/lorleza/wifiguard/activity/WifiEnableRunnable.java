/*
 * Polls isWifiEnabled every 500 ms, at most 20 times, then goes on to PendingActionRunnable on the
 * UI thread whether or not Wi-Fi came on.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

/**
 * Waits up to 10 s for Wi-Fi to be on, then goes on to what the screen was asked for
 * (PendingActionRunnable).
 */
final class WifiEnableRunnable implements Runnable {
    final DisableClickListener listener;

    WifiEnableRunnable(DisableClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // If Wi-Fi is already on, no sleep happens and the next step runs at once.
        for (int i = 0; i < 20 && !listener.activity.wifiManager.isWifiEnabled(); i++) {
            SystemClock.sleep(500L);
        }
        listener.activity.runOnUiThread(new PendingActionRunnable(this));
    }
}
