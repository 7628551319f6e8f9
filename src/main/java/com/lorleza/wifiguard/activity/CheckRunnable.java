/*
 * Runs off the UI thread. It polls every 100 ms until the activity's stopRequested flag is set or
 * the activity is finishing, and then posts the web check's outcome.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

/**
 * Holds the web check's result until the DNS check before it has shown its own.
 */
final class CheckRunnable implements Runnable {
    final WifiReportActivity activity;
    final boolean safe;

    CheckRunnable(WifiReportActivity activity, boolean safe) {
        this.activity = activity;
        this.safe = safe;
    }

    @Override
    public final void run() {
        while (!activity.stopRequested && !activity.isFinishing()) {
            SystemClock.sleep(100L);
        }
        // Because a finishing activity ends the wait too, this thread outlives the screen by at
        // most one 100 ms poll.
        WifiReportActivity.postCheckResult(activity, safe);
    }
}
