/*
 * Click handler that closes the activity's alertDialog field, using whichever dialog that field
 * holds at click time.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {

    final BindApActivity activity;

    DismissDialogClickListener(BindApActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.alertDialog.dismiss();
    }
}
