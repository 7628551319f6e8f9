/*
 * Handles the reply to a login-record check made from the phone-binding flow. A non-empty body
 * goes to BindingPhoneActivity.handleRecordState together with the activity and the dialog. An
 * empty body shows a generic error toast and dismisses the dialog.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.util.ToastUtil;

final class LoginStateCallback implements ResponseCallback {

    final Activity activity;
    final ConfirmDialog dialog;

    LoginStateCallback(Activity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onSuccess(final String body) {
        if (!TextUtils.isEmpty(body)) {
            BindingPhoneActivity.handleRecordState(body, this.activity, this.dialog);
        } else {
            // The message and the toast use the application instance rather than the stored
            // activity.
            ToastUtil.show(AppContext.getInstance().getString(R.string.str_error_msg),
                    AppContext.getInstance());
            this.dialog.dismiss();
        }
    }

    @Override
    public final void onFailure(Throwable exception) {
        // On failure, as for an empty response, a message is shown and the dialog closes.
        new StringBuilder("check login recordState exception >>>>> ").append(exception.getMessage());
        ToastUtil.show(AppContext.getInstance().getString(R.string.str_error_msg),
                AppContext.getInstance());
        this.dialog.dismiss();
    }
}
