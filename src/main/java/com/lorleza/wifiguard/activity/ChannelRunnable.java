/*
 * Runs off the UI thread. It polls every 100 ms until the activity's diagnosing flag is true or
 * the activity is finishing, and then posts the device count.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

/**
 * Holds the connected-device count until the channel check before it has shown its result.
 */
final class ChannelRunnable implements Runnable {
    final WifiReportActivity activity;
    final int devices;

    ChannelRunnable(WifiReportActivity activity, int devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public final void run() {
        while (!activity.diagnosing && !activity.isFinishing()) {
            SystemClock.sleep(100L);
        }
        // A finishing activity also ends the wait, and the count is still posted to it.
        WifiReportActivity.postChannelResult(activity, devices);
    }
}
