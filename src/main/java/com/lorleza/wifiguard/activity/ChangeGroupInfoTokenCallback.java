/*
 * Parses the token-creation response into a CmdCreateToken.Results with JsonParser and hands it,
 * with the activity, to ChangeGroupInfoActivity.handleCreateTokenResult. A failed request is
 * ignored, so nothing further happens.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.cmdws.CmdCreateToken;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class ChangeGroupInfoTokenCallback implements ResponseCallback {

	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoTokenCallback(
			ChangeGroupInfoActivity changeGroupInfoActivity) {
		activity=changeGroupInfoActivity;
	}


	@Override
	public final void onSuccess(String response) {
		CmdCreateToken.Results results = JsonParser.fromJson(response, CmdCreateToken.Results.class);
		ChangeGroupInfoActivity.handleCreateTokenResult(activity,results);
	}

	@Override
	public final void onFailure(Throwable throwable) {
	}
}
