/*
 * Handles the server's reply to a Weibo login started from the register screen and passes usable
 * replies to handleRegisterResult.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Callback that passes a non-empty server response on to the activity.
 */
final class RegisterWeiboLoginCallback implements ResponseCallback {

    final PhoneRegisterActivity activity;

    RegisterWeiboLoginCallback(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(String response) {
        // A null or empty response is dropped; a failure shows the login failure message.
        if (!TextUtils.isEmpty(response)) {
            PhoneRegisterActivity.handleRegisterResult(activity, response);
        }
    }

    @Override
    public final void onFailure(Throwable throwable) {
        // A transport failure shows the same account-login-failure toast that handleRegisterResult
        // uses for an unparsable reply.
        ToastUtil.show(activity.getString(R.string.accountLoginFailure), activity);
    }
}
