/*
 * Forwards the reply to an add-access-point request to ApManagerActivity.handleAddApResult.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class AddApCallback implements ResponseCallback {

	final ApManagerActivity activity;

	AddApCallback(ApManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// A null or empty body is dropped without any message, so the activity gets neither a
		// result nor an error.
		if (!TextUtils.isEmpty(response)) {
			activity.handleAddApResult(response);
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		new StringBuilder("add ap place exception >>>>> ")
				.append(throwable.getMessage());
	}
}
