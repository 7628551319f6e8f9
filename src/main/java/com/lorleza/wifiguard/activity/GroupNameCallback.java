/*
 * Receives the reply to a group request from SelectBelongGroupActivity and passes it, with the
 * name given at construction, to onGroupListLoaded, so the handler knows which name the request
 * was made for.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class GroupNameCallback implements ResponseCallback {
    final SelectBelongGroupActivity activity;
    final String name;

    GroupNameCallback(SelectBelongGroupActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public final void onSuccess(String result) {
        // An empty or null reply shows add_group_fail instead, and onFailure does nothing at all.
        if (!TextUtils.isEmpty(result)) {
            SelectBelongGroupActivity.onGroupListLoaded(this.activity, result, this.name);
        } else {
            ToastUtil.show(this.activity.getResources().getString(R.string.add_group_fail), AppContext.getInstance());
        }
    }

    @Override
    public final void onFailure(Throwable exception) {
    }
}
