/*
 * Runs on the UI thread with the outcome of the last check. It stops the internet icon's
 * animation, shows a pass or fail mark, and then ends the diagnosis through the activity.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;

/**
 * Shows the last check's result and ends the diagnosis.
 */
final class BandwidthResultRunnable implements Runnable {
    final WifiReportActivity activity;
    final boolean safe;

    BandwidthResultRunnable(WifiReportActivity activity, boolean safe) {
        this.activity = activity;
        this.safe = safe;
    }

    @Override
    public final void run() {
        WifiReportActivity.stopAnimation(activity.internetIcon);
        activity.internetIcon.setImageResource(safe ? R.drawable.report_check_pass : R.drawable.report_check_fail);
        WifiReportActivity.finishDiagnosis(activity);
    }
}
