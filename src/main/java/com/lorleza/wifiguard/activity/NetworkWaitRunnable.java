/*
 * Checks network availability in a loop with 1 s sleeps and posts the outcome to the UI thread. It
 * posts DismissAndProceedRunnable on success and NetworkFailRunnable once the retries run out;
 * both use the dialog held here.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.os.SystemClock;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Runnable: polls for network connectivity with retries.
 */
final class NetworkWaitRunnable implements Runnable {

    final SafeCheckActivity activity;
    final ProgressDialog progressDialog;
    int retryCount;

    NetworkWaitRunnable(SafeCheckActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
        this.retryCount = 0;
    }

    @Override
    public final void run() {
        // Trace: the check runs with retryCount 0 through 5, and each miss is followed by a 1 s
        // sleep, so failure comes after six checks and about 6 s.
        while (true) {
            if (ToastUtil.isNetworkAvailable(AppContext.getInstance())) {
                activity.runOnUiThread(new DismissAndProceedRunnable(this));
                return;
            }
            SystemClock.sleep(1000L);
            if (retryCount == 5) {
                activity.runOnUiThread(new NetworkFailRunnable(this));
                return;
            }
            retryCount++;
        }
    }
}
