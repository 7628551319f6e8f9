/*
 * Forwards a click to LoginActivity.handleRecordClick along with the confirm dialog it belongs to.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class LoginRecordClickListener implements OnClickListener {
	final ConfirmDialog dialog;
	final LoginActivity activity;


	LoginRecordClickListener(LoginActivity loginActivity,
			ConfirmDialog alertDialog) {
		activity=loginActivity;
		dialog=alertDialog;
	}


	@Override
	public final void onClick(View paramView) {
		LoginActivity.handleRecordClick(activity,dialog);
	}
}
