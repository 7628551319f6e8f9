/*
 * Forwards a non-empty delete-access-point reply to ApManagerActivity.handleDeleteApResult.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class DeleteApCallback implements ResponseCallback {

	final ApManagerActivity activity;

	DeleteApCallback(ApManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// An empty reply is dropped without a message, unlike a network failure.
		if (!TextUtils.isEmpty(response)) {
			activity.handleDeleteApResult(response);
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		new StringBuilder("delete ap exception >>>>> ").append(throwable.getMessage());
		// The failure toast uses the activity as its context.
		ToastUtil.show(activity.getString(R.string.msg_request_fail), activity);
	}
}
