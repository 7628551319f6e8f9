/*
 * Cancel handler for the ConfirmDialog in SelectBelongGroupActivity: it only dismisses the dialog,
 * so no group request is sent. The held activity is not read in onClick.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class GroupCancelClickListener implements View.OnClickListener {
    final SelectBelongGroupActivity activity;
    final ConfirmDialog dialog;

    GroupCancelClickListener(SelectBelongGroupActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
