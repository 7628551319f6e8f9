/*
 * Handles the reply to the shop-list request of ShopManagerActivity. A non-empty reply goes to its
 * static handleMyShopsResult, and an empty one is ignored. A failure shows a toast, dismisses the
 * loading indicator and may close the screen.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class ShopManagerLoadCallback implements ResponseCallback {
    final ShopManagerActivity activity;

    ShopManagerLoadCallback(ShopManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
        	ShopManagerActivity.handleMyShopsResult(this.activity, result);
        }
    }

    @Override
    public final void onFailure(Throwable exception) {
        ToastUtil.show(this.activity.getString(R.string.msg_request_fail), AppContext.getInstance());
        this.activity.dismissLoading();
        // Only a failure on the first load finishes the activity. A failed later reload leaves the
        // list already shown in place.
        if (this.activity.firstLoad) {
            this.activity.finish();
        }
    }
}
