/*
 * Receives the shop unbind reply for the shop manager screen: a non-empty reply is passed to
 * handleUnbindResult, and a failed request shows the request-failed toast.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Handles the unbind reply. Null or empty replies are ignored.
 */
final class UnbindShopCallback implements ResponseCallback {
    final ShopManagerActivity activity;

    UnbindShopCallback(ShopManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            ShopManagerActivity.handleUnbindResult(this.activity, result);
        }
    }

    @Override
    public final void onFailure(Throwable exception) {
        // The toast gets AppContext.getInstance() as its context, not the activity.
        ToastUtil.show(this.activity.getString(R.string.msg_request_fail), AppContext.getInstance());
        // After a failure, resetClickable is run as well as the toast.
        ShopManagerActivity.resetClickable(this.activity);
    }
}
