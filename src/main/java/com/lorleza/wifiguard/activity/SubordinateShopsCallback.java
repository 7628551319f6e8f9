/*
 * Hands a group's shop page to SubordinateActivity.handleShopListResult; a failed request only
 * dismisses shopLoadingDialog, leaving the list as it was.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

/**
 * The reply listing a subordinate group's shops.
 */
final class SubordinateShopsCallback implements ResponseCallback {
    final SubordinateActivity activity;

    SubordinateShopsCallback(SubordinateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        SubordinateActivity.handleShopListResult(activity, response);
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.shopLoadingDialog.dismiss();
    }
}
