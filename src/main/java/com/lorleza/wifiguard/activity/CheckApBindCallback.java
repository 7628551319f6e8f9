/*
 * Receives the reply to the access-point bind check. It closes the loading indicator, passes a
 * non-empty body to the activity, and on both success and failure ends by calling
 * BindApActivity.checkFinished.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class CheckApBindCallback implements ResponseCallback {

    final BindApActivity activity;

    CheckApBindCallback(BindApActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final String body) {
        activity.dismissLoading();
        if (!TextUtils.isEmpty(body)) {
            this.activity.handleApListResponse(body);
        }
        BindApActivity.checkFinished();
    }

    @Override
    public final void onFailure(Throwable t) {
        // The empty-list toast appears only when the adapter has no groups yet, so a failure with
        // an existing list shows no message.
        if (activity.adapter.getGroupCount() == 0) {
            ToastUtil.show(this.activity.getString(R.string.toast_empty_ap),
                    this.activity.getApplicationContext());
        }
        new StringBuilder("check ap bind exception >>>>> ")
                .append(t.getMessage());
        activity.dismissLoading();
        BindApActivity.checkFinished();
    }
}
