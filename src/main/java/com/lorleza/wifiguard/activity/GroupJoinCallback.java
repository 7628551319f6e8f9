/*
 * Receives the reply to the join request of SelectBelongGroupActivity and forwards a non-empty
 * reply, together with the activity, to the activity's static onUserModified.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class GroupJoinCallback implements ResponseCallback {
    final SelectBelongGroupActivity activity;

    GroupJoinCallback(SelectBelongGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        // Only a non-empty reply reaches onUserModified; null or empty shows the failure toast.
        if (!TextUtils.isEmpty(result)) {
            SelectBelongGroupActivity.onUserModified(this.activity, result);
        } else {
            ToastUtil.show(this.activity.getResources().getString(R.string.join_group_failure), AppContext.getInstance());
        }
    }

    /**
     * A transport failure ends here with no toast and no call into the activity, unlike an empty
     * reply.
     */
    @Override
    public final void onFailure(Throwable exception) {
    }
}
