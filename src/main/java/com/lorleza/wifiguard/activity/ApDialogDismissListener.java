/*
 * Clears the progressDialog field of the bound-AP screen when that dialog closes, so the activity
 * can tell whether one is still showing.
 */
package com.lorleza.wifiguard.activity;

import android.content.DialogInterface;

/**
 * Forgets the progress dialog once it is gone.
 */
final class ApDialogDismissListener implements DialogInterface.OnDismissListener {
    final ManageBoundApActivity activity;

    ApDialogDismissListener(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only the dialog the field still holds is cleared, so an older dialog closing late does
        // not wipe a newer one.
        if (activity.progressDialog == dialog) {
            activity.progressDialog = null;
        }
    }
}
