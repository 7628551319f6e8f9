package com.lorleza.wifi.sdk.connect;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Button and cancel listener for alert dialogs. It closes the dialog and frees its message so the
 * message can be shown again.
 */
final class DialogDismissListener implements View.OnClickListener, DialogInterface.OnCancelListener {

    final Dialog dialog;
    final String key;
    final DialogCallback callback;

    final DialogManager owner;

    DialogDismissListener(DialogManager owner, Dialog dialog, String key) {
        super();
        this.owner = owner;
        this.dialog = dialog;
        this.key = key;
        this.callback = null;
    }

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();

        // A null key was never recorded by addDialog, so there is nothing to remove.
        if ((key != null) && (dialog != null) && (owner.dialogs != null)) {
            List dialogs = (List) owner.dialogs.get(key);
            if (dialogs != null) {
                dialogs.remove(dialog);
            }
        }

        if (callback != null) {
            callback.onConfirm();
        }
    }

    /** Back or an outside tap frees the message as the button does. */
    @Override
    public final void onCancel(DialogInterface d) {
        onClick(null);
    }
}
