/*
 * Passes a non-empty login-state reply to WXEntryActivity.handleLoginStateReply, while empty
 * replies are dropped. On failure the activity is never notified.
 */
package com.lorleza.wifiguard.wxapi;

import android.text.TextUtils;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class WxLoginStateCallback implements ResponseCallback {
	final WXEntryActivity activity;

	WxLoginStateCallback(WXEntryActivity wxEntryActivity) {
		this.activity = wxEntryActivity;
	}

	@Override
	public final void onFailure(Throwable th) {
		StringBuilder sb = new StringBuilder("check login recordState exception >>>>> ");
		sb.append(th.getMessage());
	}

	@Override
	public final void onSuccess(String str) {
		if (!TextUtils.isEmpty(str)) {
			WXEntryActivity.handleLoginStateReply(this.activity, str);
		}
	}
}
