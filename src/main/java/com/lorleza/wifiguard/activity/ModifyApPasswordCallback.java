/*
 * Handles the server's reply to an AP password change for ManageBoundApActivity. Results are
 * reported through the activity's connect dialog. A success also starts the activity's poll task.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.cmdws.ApPasswordJson;
import com.lorleza.wifiguard.cmdws.ResponseCallback;

/**
 * The reply to a new AP password: 100 shows the result in the dialog, which closes shortly
 * after; anything else shows the error.
 */
final class ModifyApPasswordCallback implements ResponseCallback {
    final ManageBoundApActivity activity;

    ModifyApPasswordCallback(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // A null connect dialog means there is nowhere to show the result, so the reply is
        // ignored.
        if (activity.connectDialog == null) {
            return;
        }
        // An empty body counts as a failure. So does any parsed code other than 100; for example,
        // a body with code 200 shows the error.
        if (!TextUtils.isEmpty(body) && ApPasswordJson.parseApPasswordResult(body).code == 100) {
            activity.connectDialog.showResult();
            activity.startPollTask();
        } else {
            activity.connectDialog.showError();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (activity.connectDialog != null) {
            activity.connectDialog.showError();
        }
    }
}
