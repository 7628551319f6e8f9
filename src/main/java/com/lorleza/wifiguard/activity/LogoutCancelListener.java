/*
 * Cancel handler for the logout confirmation dialog: it only dismisses the dialog and leaves the
 * session untouched.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

/** Keeps the login: only closes the dialog. */
final class LogoutCancelListener implements View.OnClickListener {
    final SystemSettingsActivity activity;
    final ConfirmDialog dialog;

    LogoutCancelListener(SystemSettingsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
