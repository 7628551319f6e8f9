/*
 * Refreshes the bind activity's list whenever the attached dialog is dismissed, however it was
 * closed.
 */
package com.lorleza.wifiguard.activity;

import android.content.DialogInterface;

final class DismissRefreshListener implements DialogInterface.OnDismissListener {

    final BindApActivity activity;

    DismissRefreshListener(BindApActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.activity.refreshList();
    }
}
