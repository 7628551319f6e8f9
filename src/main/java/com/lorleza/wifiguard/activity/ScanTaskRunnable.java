/*
 * Starts up to two CheckWifiTask runs while the activity reports no network. It holds the run to
 * at least 4.5 s, then sends message 2 so icon B can be set.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

import com.lorleza.wifiguard.task.CheckWifiTask;

final class ScanTaskRunnable implements Runnable {
    final SafeCheckActivity activity;

    ScanTaskRunnable(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        int attempts = 2;
        // The flag is re-read before the second launch, so if it becomes true after the first,
        // only one task starts.
        while (!activity.mNetworkAvailable && attempts > 0) {
            new CheckWifiTask().execute(new String[0]);
            attempts--;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < 4500L) {
            SystemClock.sleep(4500L - elapsed);
        }
        activity.stateReceiver.sendEmptyMessage(2);
    }
}
