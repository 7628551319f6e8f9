/*
 * Handles the Weibo OAuth result. On a valid session it stores the user id locally and passes it
 * to PhoneRegisterActivity.handleWeiboLogin; exceptions and cancellation do nothing.
 */
package com.lorleza.wifiguard.activity;

import android.os.Bundle;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.lorleza.wifiguard.database.DataAccess;

/**
 * Weibo OAuth2 login listener.
 */
final class WeiboLoginListener implements WeiboAuthListener {

    final PhoneRegisterActivity activity;

    WeiboLoginListener(PhoneRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // An invalid session skips both steps, so no user row is written and the activity gets no
        // call.
        if (accessToken.isSessionValid()) {
            String uid = accessToken.getUid();
            DataAccess.insertUser(uid, "", 17);
            PhoneRegisterActivity.handleWeiboLogin(activity, uid);
        }
    }

    @Override
    public final void onWeiboException(WeiboException e) {
    }

    @Override
    public final void onCancel() {
    }
}
