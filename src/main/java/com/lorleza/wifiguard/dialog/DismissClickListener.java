package com.lorleza.wifiguard.dialog;

import android.view.View;

/**
 * Closes the dialog without notifying the callback. The click is never forwarded.
 */
public final class DismissClickListener implements View.OnClickListener {

	final PasswordDialog dialog;

	public DismissClickListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

}
