/*
 * Receives the login reply for a stored user whose entry.port is 16, as sent by
 * SplashLoginRunnable. It hands that reply to SplashActivity.handleLoginReply, using the activity
 * held by that runnable.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.api.ResponseCallback;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.PrefsUtils;

final class WeixinLoginCallback implements ResponseCallback {
    final SplashLoginRunnable splashRunnable;

    WeixinLoginCallback(SplashLoginRunnable splashRunnable) {
    	this.splashRunnable = splashRunnable;
    }

    @Override
    public final void onSuccess(String result) {
        // Empty replies are ignored. Otherwise loginReturn is set before the result is handed to
        // handleLoginReply.
        if (!TextUtils.isEmpty(result)) {
            PrefsUtils.put(AppContext.getInstance(), "loginReturn", true);
            SplashActivity.handleLoginReply(this.splashRunnable.activity, result);
            return;
        }
    }

    @Override
    public final void onFailure(Throwable exception) {
        // A failed request leaves loginReturn untouched and never reaches handleLoginReply.
        new StringBuilder("weixin login onCmdException >>>>> ").append(exception.getMessage());
    }
}
