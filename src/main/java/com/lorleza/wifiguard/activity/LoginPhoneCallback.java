/*
 * Holds the phone and password of a phone login so that a non-empty reply can be passed to
 * LoginActivity.handlePhoneLoginResponse with them. A failed request closes the progress dialog
 * and shows the phone-login-failure toast.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api.ResponseCallback;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

final class LoginPhoneCallback implements ResponseCallback {

	final LoginActivity activity;
	final String phone;
	final String password;


	LoginPhoneCallback(LoginActivity loginActivity,
			String _phone, String _password) {
		activity=loginActivity;
		phone = _phone;
		password = _password;
	}




	@Override
	public final void onSuccess(String response) {
		// An empty reply does nothing here, and the progress dialog stays open.
		if (!TextUtils.isEmpty(response)) {
			LoginActivity.handlePhoneLoginResponse(activity,response,
					phone, password);
		}
	}

	@Override
	public final void onFailure(Throwable e) {
		activity.progressDialog.dismiss();
		ToastUtil.show(AppContext.getInstance().getResources()
				.getString(R.string.phoneLoginFailure),
				activity.getApplicationContext());
		StringBuilder localStringBuilder = new StringBuilder(
				"phone login Exception >>>>> ");
		localStringBuilder.append(e.getMessage());
	}
}
