/*
 * On any dismissal of the attached dialog, calls BindApActivity.resetState for the activity it was
 * built with.
 */
package com.lorleza.wifiguard.activity;

import android.content.DialogInterface;

final class DismissResetListener implements DialogInterface.OnDismissListener {

    final BindApActivity activity;

    DismissResetListener(BindApActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BindApActivity.resetState(this.activity);
    }
}
