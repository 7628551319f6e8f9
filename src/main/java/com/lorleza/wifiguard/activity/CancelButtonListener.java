/*
 * Cancel button of the remove confirmation on the bound-AP screen. It only dismisses the dialog,
 * so the APs and the list stay as they were.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

/**
 * Closes the remove confirmation.
 */
final class CancelButtonListener implements View.OnClickListener {
    final ManageBoundApActivity activity;
    final ConfirmDialog dialog;

    CancelButtonListener(ManageBoundApActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
