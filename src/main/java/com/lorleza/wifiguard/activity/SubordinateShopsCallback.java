package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

/**
 * The reply listing the subordinate groups (the name is the code's own).
 */
final class SubordinateShopsCallback implements ResponseCallback {
    final SubordinateActivity activity;

    SubordinateShopsCallback(SubordinateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        SubordinateActivity.handleGroupResult(activity, response);
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.groupLoadingDialog.dismiss();
    }
}
