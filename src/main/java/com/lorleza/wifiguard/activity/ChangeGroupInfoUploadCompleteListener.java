/*
 * Completes an image upload. The progress dialog closes in every case. On success, the file's
 * address is stored as groupDesc and the key is passed to ChangeGroupInfoActivity.submitUploadKey;
 * otherwise an upload-failed toast is shown.
 */
package com.lorleza.wifiguard.activity;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONObject;

final class ChangeGroupInfoUploadCompleteListener implements UpCompletionHandler {


	final ChangeGroupInfoActivity activity;
	final String domain;


	ChangeGroupInfoUploadCompleteListener(
			ChangeGroupInfoActivity changeGroupInfoActivity, String _domain) {
		activity=changeGroupInfoActivity;
		domain=_domain;
	}


	@Override
	public final void complete(String key, ResponseInfo info, JSONObject res) {
		activity.progressDialog.dismiss();
		if (info.isOK()) {
			activity.groupDesc = ("http://" + domain + "/" + key);
			ChangeGroupInfoActivity.submitUploadKey(activity,key);
		} else {
			ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.upload_img_failed), activity);
		}
	}
}
