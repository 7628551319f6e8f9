package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.api.ResponseCallback;

/**
 * Callback that passes a non-empty server response on to the activity.
 */
final class PhoneRegisterCallback2 implements ResponseCallback {

    final PhoneRegisterActivity activity;

    PhoneRegisterCallback2(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        // A null or empty response is dropped, and failures are ignored too, so neither case
        // reaches the activity.
        if (!TextUtils.isEmpty(response)) {
            PhoneRegisterActivity.handleRegisterResult(activity, response);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
    }
}
