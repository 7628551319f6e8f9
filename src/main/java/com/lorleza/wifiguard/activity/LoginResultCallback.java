/*
 * Receives a yes/no outcome before a phone login. Success continues with
 * LoginActivity.loginWithPhone, using the stored phone and password. Failure closes the progress
 * dialog and shows the phoneHasBindedOther message.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.task.ResultListener;
import com.lorleza.wifiguard.util.ToastUtil;

final class LoginResultCallback implements ResultListener {

	final LoginActivity activity;
	final String phone;
	final String password;


	LoginResultCallback(LoginActivity loginActivity,
			String _phone, String _password) {
		activity=loginActivity;
		phone = _phone;
		password = _password;
	}


	@Override
	public final void onResult(boolean isSuccessful) {
		if (isSuccessful) {
			// The progress dialog stays open on this path, because the login goes on.
			LoginActivity.loginWithPhone(activity,phone, password);
		} else {
			activity.progressDialog.dismiss();
			ToastUtil.show(AppContext.getInstance().getResources()
					.getString(R.string.phoneHasBindedOther),
					AppContext.getInstance());
		}
	}
}
