package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.api.ResponseCallback;

/**
 * Callback that passes a non-empty server response on to the activity,
 * together with the phone number and code that were sent.
 */
final class SendCodeCallback implements ResponseCallback {

    final PhoneRegisterHandler handler;
    final PhoneRegisterActivity activity;
    final String phone;
    final String code;

    SendCodeCallback(PhoneRegisterHandler handler, PhoneRegisterActivity activity,
                     String phone, String code) {
        this.handler = handler;
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public final void onSuccess(String response) {
        // Null or empty responses and failures are ignored. Otherwise the response is forwarded
        // with the phone and code captured when the request was sent.
        if (!TextUtils.isEmpty(response)) {
            PhoneRegisterActivity.handleRegisterResponse(activity, response);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
    }
}
