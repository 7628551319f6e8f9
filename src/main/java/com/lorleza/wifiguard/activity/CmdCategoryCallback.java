/*
 * Receives the list of shop categories for the add-shop form. A non-empty reply is parsed by the
 * activity; a failed request closes the loading dialog and shows the request-failed toast.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The shop categories for the add-shop form.
 */
final class CmdCategoryCallback implements ResponseCallback {
	final AddShopActivity activity;

	CmdCategoryCallback(AddShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		// An empty or null reply does nothing here, and that includes leaving the loading dialog
		// open.
		if (!TextUtils.isEmpty(response)) {
			AddShopActivity.parseCategories(activity, response);
		}
	}

	@Override
	public void onFailure(Throwable throwable) {
		activity.loadingDialog.dismiss();
		ToastUtil.show(activity.getString(R.string.request_failed), AppContext.getInstance());
	}
}
