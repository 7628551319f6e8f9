/*
 * Passes a non-empty reply to ShopDetailActivity.onCategoriesLoaded, and an empty or null reply is
 * ignored. A failed request only reads the activity's string resource to show msg_request_fail and
 * makes no other call into it.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class ShopDetailNameCallback implements ResponseCallback {
    final ShopDetailActivity activity;

    ShopDetailNameCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
            this.activity.onCategoriesLoaded(result);
        }
    }

    @Override
    public final void onFailure(Throwable exception) {
        ToastUtil.show(this.activity.getString(R.string.msg_request_fail), AppContext.getInstance());
    }
}
