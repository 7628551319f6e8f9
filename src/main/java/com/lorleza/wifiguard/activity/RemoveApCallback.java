/*
 * Handles the reply to removing all APs of one SSID group on ManageBoundApActivity. The progress
 * dialog is dismissed on every outcome. Only code 100 removes the group from apMap and refreshes
 * the count and list.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.cmdws.ApIdsJson;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.model.ProbeSettings;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The reply to removing an SSID's APs: 100 drops the group from the list.
 */
final class RemoveApCallback implements ResponseCallback {
    final ManageBoundApActivity activity;
    final ProbeSettings settings;

    RemoveApCallback(ManageBoundApActivity activity, ProbeSettings settings) {
        this.activity = activity;
        this.settings = settings;
    }

    @Override
    public void onSuccess(String body) {
        // Dismissed first, so the spinner closes on success, on an error code and on failure.
        activity.dismissProgress();
        if (!TextUtils.isEmpty(body) && ApIdsJson.parseApIdsResult(body).code == 100) {
            // The group is keyed by the settings' title, so the same title must be the key used in
            // apMap.
            activity.apMap.remove(settings.title);
            // The count is updated before the list is rebuilt from the changed map.
            activity.updateCountText();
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
