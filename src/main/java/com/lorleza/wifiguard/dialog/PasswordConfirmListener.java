package com.lorleza.wifiguard.dialog;

import android.text.Editable;
import android.view.View;

/**
 * Sends the typed password to the callback. If the input field is absent, it sends null.
 */
final class PasswordConfirmListener implements View.OnClickListener {
	final PasswordDialog dialog;

	PasswordConfirmListener(PasswordDialog dialog) {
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
			// Only reached when a callback is set.
			dialog.callback.onSubmit(password);
		}
	}
}
