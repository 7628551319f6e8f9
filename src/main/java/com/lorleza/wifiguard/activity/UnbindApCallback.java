/*
 * Finishes an AP unbind on the bind screen: the reply code is read with ApIdsJson, and on success
 * the shared ApInfo is reset in place and moved from the saved map to the discovered map before
 * the list is refreshed.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.cmdws.ApIdsJson;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.model.ApChannel;
import com.lorleza.wifiguard.model.ApInfo;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Handles an unbind reply: -1 and -2 show the error toast, 100 clears bind state, other codes do
 * nothing.
 */
final class UnbindApCallback implements ResponseCallback {

    final BindApActivity activity;
    /**
     * The AP being unbound; it is changed in place and may itself be put into discoveredApMap.
     */
    final ApInfo bindInfo;

    UnbindApCallback(BindApActivity activity, ApInfo bindInfo) {
        this.activity = activity;
        this.bindInfo = bindInfo;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // Example: a reply with code -1 shows the failure toast and changes nothing; code 0 or
            // any other unlisted code falls to default, with no toast at all.
            switch (ApIdsJson.parseApIdsResult(response).code) {
                case -2:
                case -1:
                    showUnbindError();
                    break;
                case 100: {
                    // Resets to the unbound markers: channel MIN_VALUE so id lookups fall back to
                    // signal, now 0, and each channel gets status -1.
                    bindInfo.rssi = -1;
                    bindInfo.type = 10;
                    bindInfo.signal = 0;
                    bindInfo.channel = Integer.MIN_VALUE;
                    bindInfo.count = 0;
                    ApChannel[] items = bindInfo.items;
                    int length = items.length;
                    // Every channel of the AP is reset, not only a bound one; items must not be
                    // null since its length is read.
                    for (int index = 0; index < length; index++) {
                        ApChannel apChannel = items[index];
                        apChannel.bindState = -1;
                        apChannel.channelId = Integer.MIN_VALUE;
                    }
                    // A saved AP moves back to the discovered map so it is listed with discovered
                    // APs again.
                    if (activity.savedApMap.containsKey(bindInfo.ssid)) {
                        activity.removeSavedEntry(bindInfo.ssid);
                        // Removed first, then added, so the AP never sits in both maps; an AP
                        // missing from savedApMap stays where it was.
                        activity.discoveredApMap.put(bindInfo.ssid, bindInfo);
                    }
                    // Runs after the map moves so the list shows the new grouping.
                    activity.refreshList();
                    ToastUtil.show(activity.getString(R.string.operation_succeeded), activity.getApplicationContext());
                    break;
                }
                default:
                    break;
            }
        } else {
            // An empty reply counts as a failed unbind.
            showUnbindError();
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        new StringBuilder("ManageBoundApActivity.onCmdException()  #  unbind ap exception >>>> ").append(throwable.getMessage());
        // A failed request gives the same failure toast as an empty reply or code -1 or -2.
        showUnbindError();
    }

    private void showUnbindError() {
        ToastUtil.show(activity.getString(R.string.operation_failed), activity.getApplicationContext());
    }
}
