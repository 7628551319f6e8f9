/*
 * Must run off the UI thread, since it sleeps. It polls the network once a second, up to five
 * times, and then closes the speed test's wait dialog whether or not the network came up.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.os.SystemClock;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Keeps the speed test's wait dialog up until the network is there, 5 s at most; the start button
 * tells the user when it is not.
 */
final class ApLoadRunnable implements Runnable {
    final WifiSpeedActivity activity;
    final ProgressDialog dialog;

    ApLoadRunnable(WifiSpeedActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // The check comes before each sleep: a network that is already up ends the loop at once,
        // while no network at all gives five sleeps, about 5 s.
        for (int i = 0; i < 5 && !ToastUtil.isNetworkAvailable(AppContext.getInstance()); i++) {
            SystemClock.sleep(1000L);
        }
        dialog.dismiss();
    }
}
