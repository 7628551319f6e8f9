/*
 * Click handler that hands the dialog and activity it was built with to the static
 * BindingPhoneActivity.submitBind. The clicked view itself is not used.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class BindPhoneClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    final Activity activity;

    BindPhoneClickListener(ConfirmDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        BindingPhoneActivity.submitBind(this.dialog, this.activity);
    }
}
