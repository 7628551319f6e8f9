/*
 * Updates the password clear button and the login button whenever the password field changes.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class LoginClearWatcher implements TextWatcher {

	final LoginActivity activity;


	LoginClearWatcher(LoginActivity loginActivity) {
		activity=loginActivity;
	}


	@Override
	public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// There is no change check here, unlike the phone watcher: the trimmed length is stored
		// and the views refresh on every edit. Input made only of spaces counts as 0 and hides the
		// clear button.
		activity.passwordLength = activity.passwordInput.getText().toString().trim().length();
		if (activity.passwordLength > 0) {
			activity.clearPasswordButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearPasswordButton.setVisibility(View.GONE);
		}
		LoginActivity.updateLoginButton(activity);
	}


	@Override
	public final void afterTextChanged(Editable paramEditable) {
	}
}
