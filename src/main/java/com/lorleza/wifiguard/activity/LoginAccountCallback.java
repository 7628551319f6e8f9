/*
 * Sends a non-empty account-login reply to LoginActivity.handleAccountLoginResponse. A failed
 * request closes the progress dialog and shows the account-login-failure toast.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class LoginAccountCallback implements ResponseCallback {

	final LoginActivity activity;


	LoginAccountCallback(LoginActivity loginActivity) {
		activity=loginActivity;
	}

	@Override
	public final void onSuccess(String response) {
		// An empty reply is skipped without closing the progress dialog.
		if (!TextUtils.isEmpty(response)) {
			LoginActivity.handleAccountLoginResponse(activity, response);
		}
	}

	@Override
	public final void onFailure(Throwable e) {
		activity.progressDialog.dismiss();
		ToastUtil.show(AppContext.getInstance().getResources()
				.getString(R.string.accountLoginFailure), activity
				.getApplicationContext());
	}
}
