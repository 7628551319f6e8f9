/*
 * Click handler for the negative button of a confirm dialog: it dismisses the dialog and removes
 * it from the manager's list for its message, so the same message can be shown again. The confirm
 * callback is kept but not run on this path.
 */
package com.lorleza.wifi.sdk.connect;

import android.app.Dialog;
import android.view.View;

import java.util.List;

final class DialogCancelListener implements View.OnClickListener {

    final Dialog dialog;
    final String key;
    final DialogCallback callback;

    final DialogManager owner;

    DialogCancelListener(DialogManager owner, Dialog dialog, String key, DialogCallback callback) {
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
    }
}
