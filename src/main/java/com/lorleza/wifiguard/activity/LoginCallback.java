/*
 * Sends a non-empty reply to LoginActivity.handleAccountLoginResponse, the same handler
 * LoginAccountCallback uses, but does nothing on failure or on an empty reply.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class LoginCallback implements ResponseCallback {
	final LoginActivity activity;

	LoginCallback(LoginActivity loginActivity) {
		activity=loginActivity;
	}

	@Override
	public final void onSuccess(String response) {
		if (!TextUtils.isEmpty(response)) {
			LoginActivity.handleAccountLoginResponse(activity,response);
		}
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {

	}
}
