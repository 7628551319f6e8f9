/*
 * Background step of the Wi-Fi report. It looks up the connected access point's scan result,
 * stores it on the activity and posts ScanShowRunnable to the UI thread.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Finds the scan result of the access point the device is connected to for the report, then
 * shows it on the UI thread (ScanShowRunnable).
 */
final class ScanRunnable implements Runnable {
    final WifiReportActivity activity;

    ScanRunnable(WifiReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // This result may be null. ScanShowRunnable checks for that before using it.
        activity.scanResult = ToastUtil.getCurrentScanResult();
        activity.runOnUiThread(new ScanShowRunnable(this));
    }
}
