/*
 * Shows at most one dialog per message text at a time across the process. Both show methods return
 * early for a null or finishing activity or when the message's list in dialogs is non-empty;
 * otherwise they build an InfoDialog, fill its views and register it under the message through
 * addDialog. The button listeners, and for alerts the cancel listener, later remove that entry.
 * showNotice and showDialog both end in showAlertDialog.
 */
package com.lorleza.wifi.sdk.connect;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.widget.InfoDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogManager {
    private static DialogManager instance;
    /**
     * Maps each message to the dialogs still showing it. The button listeners, and back or an
     * outside tap on an alert, remove entries. An emptied list stays in the map but no longer blocks.
     */
    public Map dialogs = new HashMap();

    private DialogManager() {
    }

    /**
     * Lazily creates the shared manager; the second null check inside the lock keeps two racing
     * threads from each creating one.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null) {
                    instance = new DialogManager();
                }
            }
        }
        return instance;
    }

    /**
     * A notice is an alert with no title and the layout's own button text, since showAlertDialog
     * leaves both unset when null.
     */
    public final void showNotice(Activity activity, String message) {
        showDialog(activity, null, message, null);
    }

    public final void showDialog(Activity activity, String title, String message, String positiveBtnText) {
        showAlertDialog(activity, title, message, positiveBtnText);
    }

    /**
     * Two-button variant. The dialog is not cancelable, so back and outside taps do nothing and
     * only a button clears its entry from dialogs.
     */
    public final void showConfirmDialog(Activity activity, String title, String message,
                                  String confirmText,
                                  final DialogCallback dialogCallback) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        if (this.dialogs != null) {
            List dialogList = (List) this.dialogs.get(message);
            // Duplicate suppression: if a dialog with this exact message is still registered the
            // call is dropped, e.g. two quick calls with the same text give one dialog.
            if ((dialogList != null) && (dialogList.size() > 0)) {
                return;
            }
        }
        Dialog dialog = new InfoDialog(activity, R.style.lorleza_sdk_dialog_style);
        dialog.setCancelable(false);
        dialog.show();

        Window window = dialog.getWindow();
        int gravity = Gravity.CENTER_VERTICAL;
        window.setGravity(gravity);
        Button yes = (Button) dialog.findViewById(R.id.btn_positive);
        Button no = (Button) dialog.findViewById(R.id.btn_negative);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView contentTextView = (TextView) dialog.findViewById(R.id.tv_content);
        // Unlike the alert, title and button text are set even when null, which leaves those views
        // empty.
        titleTextView.setText(title);
        contentTextView.setText(message);
        yes.setText(confirmText);
        yes.setOnClickListener(new DialogConfirmListener(this, dialog, message, dialogCallback));

        // Only this variant shows the negative button; the alert leaves it as the layout defines
        // it.
        no.setVisibility(View.VISIBLE);
        // Both listeners get the message as key so each can remove this dialog from the right
        // list.
        no.setOnClickListener(new DialogCancelListener(this, dialog, message, dialogCallback));

        addDialog(message, dialog);
    }

    /**
     * Single-button, cancelable dialog; a null title or button text keeps what the layout already
     * shows.
     */
    public final void showAlertDialog(final Activity activity, String title, String message,
                                String confirmText) {
        if (activity == null) {
            // cannot show a dialog without an activity
            return;
        }
        if (activity.isFinishing()) {
            return;
        }

        if (this.dialogs != null) {
            List dialogList = (List) this.dialogs.get(message);
            if ((dialogList != null) && (dialogList.size() > 0)) {
                return;
            }
        }
        Dialog dialog = new InfoDialog(activity,
                R.style.lorleza_sdk_dialog_style);
        // Because it is cancelable, the cancel listener set below must also clear the entry, or a
        // message closed with back would stay blocked.
        dialog.setCancelable(true);
        dialog.show();

        Window window = dialog.getWindow();
        int gravity = Gravity.CENTER_VERTICAL;
        window.setGravity(gravity);
        Button ok = (Button) dialog.findViewById(R.id.btn_positive);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView contentTextView = (TextView) dialog.findViewById(R.id.tv_content);
        if (title != null) {
            titleTextView.setText(title);
        }
        if (confirmText != null) {
            ok.setText(confirmText);
        }
        contentTextView.setText(message);
        ok.setOnClickListener(new DialogDismissListener(this, dialog, message));
        dialog.setOnCancelListener(new DialogDismissListener(this, dialog, message));

        addDialog(message, dialog);
    }

    /**
     * Appends the dialog to the message's list, creating the list on first use. A null message is
     * not tracked, so such dialogs are never treated as duplicates.
     */
    private void addDialog(String message, Dialog dialog) {
        if (message == null) {
            return;
        }
        if (this.dialogs == null) {
            return;
        }
        List dialogList = (List) this.dialogs.get(message);
        if (dialogList == null) {
            dialogList = new ArrayList();
        }
        dialogList.add(dialog);
        this.dialogs.put(message, dialogList);
    }
}
