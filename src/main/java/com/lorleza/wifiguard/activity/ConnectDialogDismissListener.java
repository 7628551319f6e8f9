/*
 * Runs whenever the password dialog closes, by any path. It clears the activity's reference to the
 * dialog, then removes the connection test's listeners and its network receiver.
 */
package com.lorleza.wifiguard.activity;

import android.content.DialogInterface;

/**
 * Ends the connection test when the password dialog closes.
 */
final class ConnectDialogDismissListener implements DialogInterface.OnDismissListener {
    final ManageBoundApActivity activity;

    ConnectDialogDismissListener(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // ConnectPollTask checks this field before it dismisses, so once it is cleared here a
        // dialog that is already gone is not dismissed again.
        activity.connectDialog = null;
        activity.unregisterListeners();
        activity.unregisterNetworkReceiver();
    }
}
