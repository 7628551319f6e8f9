/*
 * Hands the subordinate-group reply to SubordinateActivity.handleGroupResult; a failed request
 * only dismisses the group loading dialog, with no message or retry.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

/**
 * The reply listing the subordinate groups.
 */
final class SubordinateGroupsCallback implements ResponseCallback {
    final SubordinateActivity activity;

    SubordinateGroupsCallback(SubordinateActivity activity) {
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
