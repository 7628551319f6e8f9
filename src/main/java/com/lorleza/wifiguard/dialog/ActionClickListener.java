package com.lorleza.wifiguard.dialog;

import android.view.View;

/**
 * Retry handler that showError installs. It forwards the click to onAction.
 */
final class ActionClickListener implements View.OnClickListener {
	final PasswordDialog dialog;

	ActionClickListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if(dialog.callback != null) {
			dialog.callback.onAction();
		}
	}
}
