package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

/**
 * Continues the shop submission whatever happens to the request before it: onSuccess and onFailure
 * both call submitShop, and the reply text is never read.
 */
final class ShopRefreshCallback implements ResponseCallback {
    final ShopDetailActivity activity;

    ShopRefreshCallback(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        this.activity.submitShop();
    }

    @Override
    public final void onFailure(Throwable exception) {
        this.activity.submitShop();
    }
}
