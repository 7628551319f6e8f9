/*
 * Handles the reply to a create-token request while adding a shop. On success the JSON is parsed
 * into CmdCreateToken.Results and passed with the activity to AddShopActivity.uploadPhoto.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdCreateToken;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class CreateShopCallback implements ResponseCallback {
	final AddShopActivity activity;

	CreateShopCallback(AddShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		final CmdCreateToken.Results helper = JsonParser.fromJson(response, CmdCreateToken.Results.class);
		AddShopActivity.uploadPhoto(activity, helper);
	}

	@Override
	public void onFailure(Throwable throwable) {
		// On failure, a request-failed toast is shown using the application context.
		ToastUtil.show(activity.getString(R.string.request_failed), AppContext.getInstance());
	}
}
