/*
 * Passes the shop/ownership reply to the bound-AP screen: the progress dialog is closed either
 * way, and only a successful reply goes on to handleShopsResponse, while a failure shows nothing
 * more.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

/**
 * The shop/ownership reply of the bound-AP screen: the shop's APs fill the list.
 */
final class ShopsCallback implements ResponseCallback {
    final ManageBoundApActivity activity;

    ShopsCallback(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        activity.dismissProgress();
        activity.handleShopsResponse(json);
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgress();
    }
}
