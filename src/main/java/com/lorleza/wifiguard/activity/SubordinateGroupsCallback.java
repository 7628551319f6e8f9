package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

/**
 * The reply listing a subordinate group's shops (the name is the code's own).
 */
final class SubordinateGroupsCallback implements ResponseCallback {
    final SubordinateActivity activity;

    SubordinateGroupsCallback(SubordinateActivity activity) {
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
