/*
 * Click handler for the positive button of a confirm dialog: it dismisses the dialog, drops it
 * from the manager's list for its message, and then calls onConfirm when a callback was given.
 */
package com.lorleza.wifi.sdk.connect;

import android.app.Dialog;
import android.view.View;

import java.util.List;

final class DialogConfirmListener implements View.OnClickListener {

    final Dialog dialog;
    final String key;
    final DialogCallback callback;

    final DialogManager owner;

    DialogConfirmListener(DialogManager owner, Dialog dialog, String key, DialogCallback callback) {
        super();
        this.owner = owner;
        this.dialog = dialog;
        this.key = key;
        this.callback = callback;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();

        if ((key != null) && (dialog != null) && (owner.dialogs != null)) {
            List dialogs = (List) owner.dialogs.get(key);
            if (dialogs != null) {
                dialogs.remove(dialog);
            }
        }

        // Runs after the list entry is removed, so a callback that shows the same message again is
        // not blocked as a duplicate.
        if (callback != null) {
            callback.onConfirm();
        }
    }
}
