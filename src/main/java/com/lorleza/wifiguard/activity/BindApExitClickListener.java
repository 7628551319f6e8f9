/*
 * Confirm button of the exit dialog on the bind screen. Leaving this way always asks every refresh
 * listener to reload, whether or not anything changed.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.listener.RefreshDispatcher;

/**
 * Confirm button: refresh listeners are notified first, then the dialog is dismissed and the
 * screen finished.
 */
final class BindApExitClickListener implements View.OnClickListener {

    final BindApActivity activity;
    final ConfirmDialog dialog;

    BindApExitClickListener(BindApActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {

        RefreshDispatcher.getInstance().notifyRefresh();
        this.dialog.dismiss();
        // The screen closes without setting a result for its caller.
        this.activity.finish();
    }
}
