/*
 * Forwards a non-empty group-tree response, with the activity that asked for it, to
 * AddGroupInfoActivity.handleGroupTreeResponse; empty replies and failed requests are dropped with
 * no feedback.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class AddGroupInfoCallback implements ResponseCallback {

	final AddGroupInfoActivity activity;


	AddGroupInfoCallback(AddGroupInfoActivity addGroupInfoActivity) {
		activity=addGroupInfoActivity;
	}

	@Override
	public final void onSuccess(String response1) {
		// TextUtils.isEmpty covers both null and "", so neither reaches the handler.
		if (!TextUtils.isEmpty(response1)) {
			AddGroupInfoActivity.handleGroupTreeResponse(activity,response1);
		}
	}

	@Override
	public final void onFailure(Throwable ee) {
	}
	
}
