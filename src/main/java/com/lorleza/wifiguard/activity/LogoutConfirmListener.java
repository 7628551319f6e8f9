/*
 * Confirm handler for the logout dialog: it dismisses the dialog and then hands the activity to
 * SystemSettingsActivity.logout.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

/** Confirms the logout: closes the dialog, then logs out. */
final class LogoutConfirmListener implements View.OnClickListener {
    final SystemSettingsActivity activity;
    final ConfirmDialog dialog;

    LogoutConfirmListener(SystemSettingsActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is closed before logging out, so it is already gone whatever logout does to
        // the screen.
        dialog.dismiss();
        SystemSettingsActivity.logout(activity);
    }
}
