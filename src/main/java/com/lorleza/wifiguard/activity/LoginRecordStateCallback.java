/*
 * Handles the record-state reply tied to a confirm dialog. Non-empty data goes, with the dialog,
 * to LoginActivity.handleRecordState. An empty reply shows the record-state failure toast and
 * closes the dialog.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.util.ToastUtil;

final class LoginRecordStateCallback implements ResponseCallback {

	final ConfirmDialog dialog;
	final LoginActivity activity;

	LoginRecordStateCallback(LoginActivity loginActivity,
			ConfirmDialog alertDialog) {
		activity=loginActivity;
		dialog=alertDialog;
	}



	@Override
	public final void onSuccess(String data) {
		// On the non-empty path this class does not close the dialog itself; it passes the dialog
		// along.
		if (!TextUtils.isEmpty(data)) {
			LoginActivity.handleRecordState(activity,data,dialog);
		} else {
			ToastUtil.show(AppContext.getInstance().getResources()
					.getString(R.string.getRecordStateFailure), AppContext.getInstance());
			dialog.dismiss();
		}
	}

	@Override
	public final void onFailure(Throwable e) {
		// On failure, as for an empty response, a toast is shown and the dialog closes.
		StringBuilder localStringBuilder = new StringBuilder(
				"check login recordState exception >>>>> ");
		localStringBuilder.append(e.getMessage());
		ToastUtil.show(AppContext.getInstance().getResources()
				.getString(R.string.getRecordStateFailure), AppContext.getInstance());
		dialog.dismiss();
	}
}
