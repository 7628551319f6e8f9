/*
 * Click handler for a ConfirmDialog whose button both closes the dialog and ends the activity it
 * was built with.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class DismissFinishClickListener implements View.OnClickListener {

    final ConfirmDialog dialog;
    /* 注入activity用于使用这里进行页面关闭 */
    final Activity activity;

    DismissFinishClickListener(ConfirmDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 对话框消失并关闭activity
        this.dialog.dismiss();
        // Dismissing before finish avoids leaving a dialog window attached to a finished activity.
        this.activity.finish();
    }
}
