/*
 * Finishes an alias change on the bound-AP screen: the progress dialog closes first, then a
 * code-100 reply stores the new alias in the shared ProbeSettings and redraws the AP list.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.cmdws.ApPasswordJson;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.model.ProbeSettings;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The reply to a new alias: 100 shows it under the SSID.
 */
final class UpdateAliasCallback implements ResponseCallback {
    final ManageBoundApActivity activity;
    final ProbeSettings settings;
    final String alias;

    UpdateAliasCallback(ManageBoundApActivity activity, ProbeSettings settings, String alias) {
        this.activity = activity;
        this.settings = settings;
        this.alias = alias;
    }

    @Override
    public void onSuccess(String body) {
        activity.dismissProgress();
        // An empty body or any other code, such as -1, counts as a failure and leaves settings.url
        // unchanged.
        if (!TextUtils.isEmpty(body) && ApPasswordJson.parseApPasswordResult(body).code == 100) {
            // The alias is kept in the url field; refreshApList comes after so the list shows it.
            settings.url = alias;
            activity.refreshApList();
        } else {
            ToastUtil.show(activity.getString(R.string.operation_failed), activity);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        activity.dismissProgress();
        ToastUtil.show(activity.getString(R.string.operation_failed), activity);
    }
}
