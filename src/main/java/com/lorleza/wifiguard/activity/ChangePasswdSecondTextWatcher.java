/*
 * Follows the trimmed length of the new-password field. It shows the clear button only while there
 * is text and refreshes whether submitting is allowed.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ChangePasswdSecondTextWatcher implements
		TextWatcher {

	final ChangePasswdActivity activity;


	ChangePasswdSecondTextWatcher(
			ChangePasswdActivity changePasswdActivity) {
		activity=changePasswdActivity;
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start,
			int count, int after) {

	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		int length = activity.newPasswordEdit.getText().toString().trim().length();
		// Acts only when the trimmed length changes, using newPasswordLength as a cache. For
		// example, clearing "ab" drops the length from 2 to 0, which hides the clear button and
		// updates the submit state.
		if (length != activity.newPasswordLength) {
			activity.newPasswordLength = length;
			if (activity.newPasswordLength > 0) {
				activity.newPasswordClear.setVisibility(View.VISIBLE);
			} else {
				activity.newPasswordClear.setVisibility(View.GONE);
			}
			ChangePasswdActivity.updateSubmitState(activity);
		}
	}

	@Override
	public final void afterTextChanged(Editable s) {
	}
}
