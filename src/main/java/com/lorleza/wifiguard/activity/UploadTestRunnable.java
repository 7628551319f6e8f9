/*
 * Runs on a worker thread: after a one-second pause it calls sampleTxSpeed once a second, checking
 * paused before each sample, so setting paused ends the loop within about a second.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

/**
 * The upload phase: samples what the device sends once a second until the phase ends.
 */
final class UploadTestRunnable implements Runnable {
    final WifiSpeedActivity activity;

    UploadTestRunnable(WifiSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SystemClock.sleep(1000L);
        while (!activity.paused) {
            WifiSpeedActivity.sampleTxSpeed(activity);
            SystemClock.sleep(1000L);
        }
    }
}
