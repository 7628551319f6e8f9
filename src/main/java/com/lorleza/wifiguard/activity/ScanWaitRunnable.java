/*
 * Waits up to about 5 s for a network, checking once a second. It posts ScanDoneRunnable or
 * ScanFailRunnable to the UI thread, and both take the dialog from here.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.os.SystemClock;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

final class ScanWaitRunnable implements Runnable {

    final ScanWifiActivity activity;
    final ProgressDialog progressDialog;
    int elapsedSeconds;

    ScanWaitRunnable(ScanWifiActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.elapsedSeconds = 0;
    }

    @Override
    public final void run() {
        // Trace: each pass sleeps first and tests the limit before the network, so the network is
        // checked at 1 to 4 s, and the fifth second fails without a check.
        while (true) {
            SystemClock.sleep(1000L);
            elapsedSeconds++;

            if (elapsedSeconds == 5) {
                activity.runOnUiThread(new ScanFailRunnable(this));
                return;
            }

            if (ToastUtil.isNetworkAvailable(AppContext.getInstance())) {
                activity.runOnUiThread(new ScanDoneRunnable(this));
                return;
            }
        }
    }
}
