/*
 * Routes the server reply to an add-group request back to the AddGroupInfoActivity it was built
 * for, passing both the activity and the reply text to the static handleAddGroupResponse. The
 * failure toast takes its text and context from AppContext rather than the activity, so it needs
 * no live activity to show.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class AddGroupCallback implements ResponseCallback {
    final AddGroupInfoActivity activity;

    AddGroupCallback(AddGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        // A null or empty reply shows the failure toast; any other reply goes to handleAddGroupResponse.
        if (!TextUtils.isEmpty(result)) {
            AddGroupInfoActivity.handleAddGroupResponse(this.activity, result);
        } else {
            ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.join_group_failure), AppContext.getInstance());
        }
    }

    @Override
    public final void onFailure(Throwable exception) {
        new StringBuilder("add shop exception >>>>> ").append(exception.getMessage());
    }
}
