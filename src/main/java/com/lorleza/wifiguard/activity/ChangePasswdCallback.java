/*
 * Ends the change-password request. A non-empty reply goes to
 * ChangePasswdActivity.handlePasswdResponse. An empty reply or a failure closes the progress
 * dialog and shows a toast: request-failed for the first, check-network for the second.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.api.ResponseCallback;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

final class ChangePasswdCallback implements ResponseCallback {

	final ChangePasswdActivity activity;


	ChangePasswdCallback(ChangePasswdActivity changePasswdActivity) {
		activity=changePasswdActivity;
	}

	@Override
	public final void onSuccess(String response) {
		if (!TextUtils.isEmpty(response)) {
			ChangePasswdActivity.handlePasswdResponse(activity,response);
		} else {
			// This branch never reaches handlePasswdResponse, so the dialog is closed here.
			activity.progressDialog.dismiss();
			ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.msg_request_fail), activity);
		}
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
		activity.progressDialog.dismiss();
		ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.check_network), activity);
	}
}
