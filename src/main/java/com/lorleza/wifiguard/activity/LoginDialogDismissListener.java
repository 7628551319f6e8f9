/*
 * Closes the confirm dialog, then finishes LoginActivity with RESULT_OK.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class LoginDialogDismissListener implements OnClickListener {

	final ConfirmDialog dialog;
	final LoginActivity activity;


	LoginDialogDismissListener(LoginActivity loginActivity,
			ConfirmDialog alertDialog) {
		activity=loginActivity;
		dialog=alertDialog;
	}


	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		// The result has to be set before finish() for it to be delivered with the closing
		// activity.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
