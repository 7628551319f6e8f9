/*
 * Runs off the UI thread. It counts scan threats through ToastUtil, stretches the time taken to at
 * least 2 s, and hands the outcome to the UI thread; a count of zero means safe.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The last check: fake access points of the connected network nearby. Like the other checks it
 * takes at least 2 s.
 */
final class BandwidthRunnable implements Runnable {
    final WifiReportActivity activity;

    BandwidthRunnable(WifiReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long start = System.currentTimeMillis();
        boolean safe = ToastUtil.getScanThreatCount() == 0;
        long elapsed = System.currentTimeMillis() - start;
        // Example: a count that took 300 ms sleeps 1700 ms more, while one that took 2.5 s does
        // not sleep.
        if (elapsed < 2000L) {
            SystemClock.sleep(2000L - elapsed);
        }
        activity.runOnUiThread(new BandwidthResultRunnable(activity, safe));
    }
}
