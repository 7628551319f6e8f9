/*
 * Passes a non-empty reply body to BindingPhoneActivity.handleLoginResult along with the stored
 * activity. Empty bodies and request failures produce no action and no message.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class PhoneCheckCallback implements ResponseCallback {

    final Activity activity;

    PhoneCheckCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(final String body) {
        if (!TextUtils.isEmpty(body)) {
            BindingPhoneActivity.handleLoginResult(body, this.activity);
        }
    }

    @Override
    public final void onFailure(Throwable e) {
    }
}
