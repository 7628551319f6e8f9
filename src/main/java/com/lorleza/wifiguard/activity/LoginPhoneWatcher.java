/*
 * Keeps the phone clear button and the login button in step with the trimmed phone input.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class LoginPhoneWatcher implements TextWatcher {


	final LoginActivity activity;


	LoginPhoneWatcher(LoginActivity loginActivity) {
		activity=loginActivity;
	}



	@Override
	public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		int newPhoneLen=activity.phoneInput.getText().toString().trim().length();
		// Updates only when the trimmed length changes, using phoneLength as a cache. For example,
		// "138" to "138 " stays at 3 and skips the update.
		if (newPhoneLen != activity.phoneLength) {
			activity.phoneLength = newPhoneLen;
			if (activity.phoneLength > 0) {
				activity.clearPhoneButton.setVisibility(View.VISIBLE);
			} else {
				activity.clearPhoneButton.setVisibility(View.GONE);
			}
			LoginActivity.updateLoginButton(activity);
		}
	}


	@Override
	public final void afterTextChanged(Editable paramEditable) {
	}
}
