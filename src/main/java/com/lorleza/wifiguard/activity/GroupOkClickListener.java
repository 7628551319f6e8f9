/*
 * Confirm handler for the ConfirmDialog in SelectBelongGroupActivity. It reads the activity's
 * memberId at click time to choose between its two static request methods.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class GroupOkClickListener implements View.OnClickListener {
    final SelectBelongGroupActivity activity;
    final ConfirmDialog dialog;

    GroupOkClickListener(SelectBelongGroupActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before either request starts, so it closes whichever path runs.
        this.dialog.dismiss();
        // A memberId of 1 takes the changeGroupInfo path; any other value takes modifyUser.
        if (this.activity.memberId == 1) {
            SelectBelongGroupActivity.changeGroupInfo(this.activity);
            return;
        }

        SelectBelongGroupActivity.modifyUser(this.activity);
    }
}
