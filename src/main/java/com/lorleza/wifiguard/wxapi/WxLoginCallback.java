/*
 * Passes a non-empty login reply to WXEntryActivity.handleLoginReply. Empty replies and failures
 * are dropped without any effect on the activity.
 */
package com.lorleza.wifiguard.wxapi;

import android.text.TextUtils;

import com.lorleza.wifiguard.api.ResponseCallback;

final class WxLoginCallback implements ResponseCallback {
	final WXEntryActivity activity;

	WxLoginCallback(WXEntryActivity wxEntryActivity) {
		this.activity = wxEntryActivity;
	}

	@Override
	public final void onFailure(Throwable th) {
	}

	@Override
	public final void onSuccess(String str) {
		if (!TextUtils.isEmpty(str)) {
			WXEntryActivity.handleLoginReply(this.activity, str);
		}
	}
}
