package com.lorleza.wifiguard.dialog;

import android.text.InputType;
import android.widget.CompoundButton;

/**
 * Switches the password field between visible and hidden text.
 */
final class PasswordVisibilityListener implements
		CompoundButton.OnCheckedChangeListener {
	final PasswordDialog dialog;

	PasswordVisibilityListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onCheckedChanged(CompoundButton v, boolean checked) {
		if (checked) {
			dialog.passwordInput.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD); // Show
		} else {
			dialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD); // Hide password
		}
		if (dialog.passwordInput != null) {
			int length = dialog.passwordInput.getText().length();
			// Puts the cursor back at the end of the text after the input type changes.
			dialog.passwordInput.setSelection(length);
		}
	}
}
