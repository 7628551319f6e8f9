/*
 * Click handler that dismisses the ConfirmDialog given at construction and does nothing else, so
 * the activity stays open.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class DismissClickListener implements View.OnClickListener {

    final BindApActivity activity;
    final ConfirmDialog dialog;

    DismissClickListener(BindApActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }
}
