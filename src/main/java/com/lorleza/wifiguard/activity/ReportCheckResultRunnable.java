/*
 * UI-thread step of the Wi-Fi report that shows the web check's pass or fail icon, then starts the
 * bandwidth check.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;

/**
 * Shows the web check's result, then starts the last check.
 */
final class ReportCheckResultRunnable implements Runnable {
    final WifiReportActivity activity;
    final boolean safe;

    ReportCheckResultRunnable(WifiReportActivity activity, boolean safe) {
        this.activity = activity;
        this.safe = safe;
    }

    @Override
    public final void run() {
        // The animation is stopped before the icon is replaced by the result image.
        WifiReportActivity.stopAnimation(activity.latencyIcon);
        activity.latencyIcon.setImageResource(safe ? R.drawable.report_check_pass : R.drawable.report_check_fail);
        WifiReportActivity.startBandwidthCheck(activity);
    }
}
