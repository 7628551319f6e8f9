package com.lorleza.wifiguard.dialog;

import android.view.View;

/**
 * Forwards the click to onRetry when a callback is set. Without a callback the click does nothing.
 */
public final class ShowResultClickListener implements View.OnClickListener {

	final PasswordDialog dialog;

	public ShowResultClickListener(PasswordDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		if(dialog.callback != null) {
			dialog.callback.onRetry();
		}
	}

}
