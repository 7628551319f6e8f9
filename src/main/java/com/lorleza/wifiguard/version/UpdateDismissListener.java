/*
 * Click handler for an update dialog button. When finishOnClick is 1, the update is forced, so the
 * dialog is left open and a toast with the update_later text is shown. Any other value simply
 * dismisses the dialog.
 */
package com.lorleza.wifiguard.version;

import android.app.Dialog;
import android.view.View;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.util.ToastUtil;

final class UpdateDismissListener implements View.OnClickListener {
    UpdateDismissListener(VersionChecker versionChecker, int finishOnClick, Dialog dialog) {
        this.owner = versionChecker;
        this.finishOnClick = finishOnClick;
        this.dialog = dialog;
    }

    final Dialog dialog;

    final int finishOnClick;

    @Override
    public final void onClick(View view) {
        if (1 == this.finishOnClick) {
            ToastUtil.show(this.owner.activity.getString(R.string.update_later), this.owner.activity.getApplicationContext());
        } else {
            this.dialog.dismiss();
        }
    }
    final VersionChecker owner;
}
