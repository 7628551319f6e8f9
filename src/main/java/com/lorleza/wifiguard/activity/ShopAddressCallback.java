/*
 * Forwards a non-empty reply to ShopDetailActivity.onShopModified. An empty or null reply is
 * dropped with no feedback, while a failed request shows msg_request_fail.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class ShopAddressCallback implements ResponseCallback {
    final ShopDetailActivity activity;

    ShopAddressCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        if (!TextUtils.isEmpty(result)) {
        	this.activity.onShopModified(result);
        }
    }

    @Override
    public final void onFailure(Throwable exception) {
        ToastUtil.show(this.activity.getString(R.string.msg_request_fail), AppContext.getInstance());
    }
}
