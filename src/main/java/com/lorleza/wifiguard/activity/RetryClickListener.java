/*
 * Confirm button of the re-enter-password dialog. It applies the captured password to the captured
 * ApInfo through ApConnectListener.applyPassword, then closes the dialog.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.model.ApInfo;

final class RetryClickListener implements View.OnClickListener {

    final ApConnectListener parent;
    final ApInfo apInfo;
    final String password;

    RetryClickListener(ApConnectListener parent, ApInfo apInfo,
                       String password) {
        this.parent = parent;
        this.apInfo = apInfo;
        this.password = password;
    }

    @Override
    public final void onClick(View v) {
        // The password used is the one captured when the dialog was built.
        parent.applyPassword(this.apInfo, this.password);
        this.parent.activity.dismissDialog();
    }
}
