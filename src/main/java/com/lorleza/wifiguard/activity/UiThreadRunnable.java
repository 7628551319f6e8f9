/*
 * Runs on the UI thread when the DNS check ends: it stops the security icon's animation, shows
 * pass or fail from safe, and starts the latency animation.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;

/**
 * Shows the DNS check's result, then lets the web check (CheckRunnable) show its own.
 */
final class UiThreadRunnable implements Runnable {
    final WifiReportActivity activity;
    final boolean safe;

    UiThreadRunnable(WifiReportActivity activity, boolean safe) {
        this.activity = activity;
        this.safe = safe;
    }

    @Override
    public final void run() {
        WifiReportActivity.stopAnimation(activity.securityIcon);
        activity.securityIcon.setImageResource(safe ? R.drawable.report_check_pass : R.drawable.report_check_fail);
        WifiReportActivity.startAnimation(activity.latencyIcon, activity.lossText);
        // stopRequested is set only after the icons have been updated.
        activity.stopRequested = true;
    }
}
