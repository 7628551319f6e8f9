/*
 * Follows the trimmed length of the old-password field. It shows the clear button only while there
 * is text and refreshes whether submitting is allowed.
 */
package com.lorleza.wifiguard.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ChangePasswdFirstTextWatcher implements
		TextWatcher {

	final ChangePasswdActivity activity;


	ChangePasswdFirstTextWatcher(
			ChangePasswdActivity changePasswdActivity) {
		activity=changePasswdActivity;
	}


	@Override
	public final void beforeTextChanged(CharSequence s, int start, int before, int count) {
	}


	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		int length = activity.oldPasswordEdit.getText().toString().trim().length();		
		// Acts only when the trimmed length changes, using oldPasswordLength as a cache. For
		// example, adding a trailing space to "abc" keeps the length at 3, so nothing runs.
		if (length != activity.oldPasswordLength) {
			activity.oldPasswordLength = length;
			if (activity.oldPasswordLength > 0) {
				activity.oldPasswordClear.setVisibility(View.VISIBLE);
			} else {
				activity.oldPasswordClear.setVisibility(View.GONE);
			}
			ChangePasswdActivity.updateSubmitState(activity);
		}
	}


	@Override
	public final void afterTextChanged(Editable s) {
	}
}
