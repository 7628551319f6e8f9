package com.lorleza.wifiguard.dialog;

import android.text.Editable;
import android.view.View;

/**
 * Does the same as PasswordConfirmListener: it forwards the password, or null, to onSubmit.
 */
public final class SubmitClickListener implements View.OnClickListener {
	final PasswordDialog dialog;

	public SubmitClickListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if (dialog.callback != null) {
			String password = null;
			if (dialog.passwordInput != null) {
				Editable cs = dialog.passwordInput.getText();
				password = cs.toString();
			}
			dialog.callback.onSubmit(password);
		}
	}
}
