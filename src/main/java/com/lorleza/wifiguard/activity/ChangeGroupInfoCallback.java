/*
 * Hands a non-empty category response, with the activity, to
 * ChangeGroupInfoActivity.handleCategoryResult; empty text and failed requests are ignored without
 * any message to the user.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class ChangeGroupInfoCallback implements ResponseCallback {
	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoCallback(ChangeGroupInfoActivity changeGroupInfoActivity) {
		activity=changeGroupInfoActivity;
	}

	@Override
	public final void onSuccess(String response) {
		if (!TextUtils.isEmpty(response)) {
			ChangeGroupInfoActivity.handleCategoryResult(activity,response);
		}
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
	}
}
