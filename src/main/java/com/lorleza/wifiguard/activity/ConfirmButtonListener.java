/*
 * OK button of the remove confirmation. It looks up the SSID's settings in apMap, has the activity
 * remove them, and then closes the dialog.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

/**
 * Confirms removing an SSID's APs from the shop.
 */
final class ConfirmButtonListener implements View.OnClickListener {
    final ManageBoundApActivity activity;
    final ConfirmDialog dialog;
    final String apName;

    ConfirmButtonListener(ManageBoundApActivity activity, ConfirmDialog dialog, String apName) {
        this.activity = activity;
        this.dialog = dialog;
        this.apName = apName;
    }

    @Override
    public void onClick(View v) {
        activity.removeAp(activity.apMap.get(apName));
        dialog.dismiss();
    }
}
