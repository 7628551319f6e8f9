/*
 * Retry handler for the Wi-Fi report that restarts the diagnosis with the retry button disabled.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

/**
 * Runs the report's checks again; the button stays disabled until they end.
 */
final class ReportRetryClickListener implements View.OnClickListener {
    final WifiReportActivity activity;

    ReportRetryClickListener(WifiReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Disabled before the checks start, so a second tap can't start another run while this one
        // is going.
        activity.retryButton.setEnabled(false);
        WifiReportActivity.startDiagnosis(activity);
    }
}
