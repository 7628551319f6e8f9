/*
 * Receives the reply to the group-change request of SelectBelongGroupActivity and forwards a
 * non-empty reply, with the activity, to its static onGroupInfoChanged.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class GroupLeaveCallback implements ResponseCallback {
    final SelectBelongGroupActivity activity;

    GroupLeaveCallback(SelectBelongGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String result) {
        // Only a non-empty reply reaches onGroupInfoChanged; null or empty shows a toast.
        if (!TextUtils.isEmpty(result)) {
            SelectBelongGroupActivity.onGroupInfoChanged(this.activity, result);
        } else {
            ToastUtil.show(this.activity.getResources().getString(R.string.join_group_failure), AppContext.getInstance());
        }
    }

    /**
     * A transport failure ends here silently; only an empty reply shows the toast above.
     */
    @Override
    public final void onFailure(Throwable exception) {
    }
}
