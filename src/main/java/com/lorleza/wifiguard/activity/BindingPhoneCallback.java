/*
 * Passes a non-empty reply to the bind-phone request to BindingPhoneActivity.processBindResponse
 * together with the activity; failures and empty replies are ignored. It implements the api
 * package's ResponseCallback, not the cmdws one.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.api.ResponseCallback;

final class BindingPhoneCallback implements ResponseCallback {
	final BindingPhoneHandler handler;
	final BindingPhoneActivity activity;


	BindingPhoneCallback(BindingPhoneHandler handler,
			BindingPhoneActivity activity2) {
		this.handler=handler;
		activity=activity2;
	}


	@Override
	public final void onSuccess(String _response) {
		if (!TextUtils.isEmpty(_response)) {
			BindingPhoneActivity.processBindResponse(_response,activity);
		}
	}


	@Override
	public final void onFailure(Throwable paramThrowable) {
	}
}
