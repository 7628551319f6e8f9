/*
 * Passes a non-empty reply from the shop-add request, with the activity, to
 * AddShopActivity.onShopAdded.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class ShopNameCallback implements ResponseCallback {

	final AddShopActivity activity;

	ShopNameCallback(AddShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// An empty reply is ignored, while a failure shows a request-failed toast using the
		// application context.
		if (!TextUtils.isEmpty(response)) {
			AddShopActivity.onShopAdded(activity, response);
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		ToastUtil.show(activity.getString(R.string.request_failed), AppContext.getInstance());
	}
}
