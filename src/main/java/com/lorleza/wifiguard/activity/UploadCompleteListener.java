package com.lorleza.wifiguard.activity;

import android.content.res.Resources;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONObject;

final class UploadCompleteListener implements UpCompletionHandler {

	final AddShopActivity activity;
	final String domain;

	UploadCompleteListener(AddShopActivity activity, String domain) {
		this.activity = activity;
		this.domain = domain;
	}

	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {
		// The dialog closes whatever the outcome; only a true info.isOK() builds the photo URL from
		// domain and key and submits the shop.
		activity.uploadDialog.dismiss();
		if (info.isOK()) {
			activity.photoKey = "http://" + domain + "/" + key;
			activity.submitShop();
		} else {
			AppContext instance = AppContext.getInstance();
			Resources resources = instance.getResources();
			String tip = resources.getString(R.string.ud_network_failure_later_retry);
			ToastUtil.show(tip, activity);
		}
	}
}
