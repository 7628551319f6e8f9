/*
 * Button on the Wi-Fi-off screen. It shows the progress dialog, asks the WifiManager to enable
 * Wi-Fi, and starts a new thread running WifiEnableRunnable, which is given this listener.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.view.View;

/**
 * Turns Wi-Fi on and waits for it with the dialog up (WifiEnableRunnable).
 */
final class DisableClickListener implements View.OnClickListener {
    final WifiDisableActivity activity;
    final ProgressDialog dialog;

    DisableClickListener(WifiDisableActivity activity, ProgressDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.show();
        activity.wifiManager.setWifiEnabled(true);
        new Thread(new WifiEnableRunnable(this)).start();
    }
}
