/*
 * Confirm button of the forget dialog opened by ApConnectListener. It unbinds the captured ApInfo
 * through that listener's activity, then closes the dialog.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.model.ApInfo;

final class ConfirmClickListener implements View.OnClickListener {

    final ApConnectListener parent;
    final ApInfo apInfo;

    ConfirmClickListener(ApConnectListener parent, ApInfo apInfo) {
        this.parent = parent;
        this.apInfo = apInfo;
    }

    @Override
    public final void onClick(View v) {
        this.parent.activity.unbindAp(apInfo);
        this.parent.activity.dismissDialog();
    }
}
