/*
 * Receives the server's reply to the create-token request for a new group's logo. A reply body is
 * parsed into CmdCreateToken.Results and handed to the activity; a failed request only shows the
 * request-failed toast.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdCreateToken;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The upload token for a new group's logo.
 */
final class AddGroupTokenCallback implements ResponseCallback {
	final AddGroupInfoActivity activity;

	AddGroupTokenCallback(AddGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// The parsed result goes to the activity unchecked, so checking its code is left to
		// handleCreateTokenResult.
		AddGroupInfoActivity.handleCreateTokenResult(activity, JsonParser.fromJson(response, CmdCreateToken.Results.class));
	}

	@Override
	public void onFailure(Throwable throwable) {
		ToastUtil.show(activity.getString(R.string.request_failed), AppContext.getInstance());
	}
}
