/*
 * Background poll used by the optimize screen to wait for a network connection. It checks
 * availability once a second and closes the dialog as soon as the network is up. After five failed
 * checks it posts NetworkPollFailRunnable to the UI thread.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.os.SystemClock;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Waits up to 5 s for the network with the dialog up; without it the optimize screen closes with
 * the error (NetworkPollFailRunnable).
 */
final class NetworkPollRunnable implements Runnable {
    final OptimizeWifiActivity activity;
    final ProgressDialog dialog;

    NetworkPollRunnable(OptimizeWifiActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // There are five checks with a one-second sleep after each failed one, including the last.
        // The worst case is therefore about 5 s before the failure path runs.
        for (int i = 0; i < 5; i++) {
            if (ToastUtil.isNetworkAvailable(AppContext.getInstance())) {
                dialog.dismiss();
                return;
            }
            SystemClock.sleep(1000L);
        }
        // The failure work touches views and the activity, so it is posted to the UI thread
        // instead of running on this thread.
        activity.runOnUiThread(new NetworkPollFailRunnable(this));
    }
}
