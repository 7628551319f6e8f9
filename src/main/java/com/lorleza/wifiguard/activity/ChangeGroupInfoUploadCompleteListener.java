package com.lorleza.wifiguard.activity;

import com.qiniu.android.b.u;
import com.qiniu.android.c.p;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import org.json.JSONObject;

final class ChangeGroupInfoUploadCompleteListener implements p {


	final ChangeGroupInfoActivity activity;
	final String domain;


	ChangeGroupInfoUploadCompleteListener(
			ChangeGroupInfoActivity changeGroupInfoActivity, String _domain) {
		activity=changeGroupInfoActivity;
		domain=_domain;
	}


	@Override
	public final void a(String key, u info, JSONObject res) {
		// The progress dialog closes on both outcomes.
		activity.progressDialog.dismiss();
		if (info.a()) {
			activity.groupDesc = ("http://" + domain + "/" + key);
			ChangeGroupInfoActivity.submitUploadKey(activity,key);
		} else {
			ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.upload_img_failed), activity);
		}
	}
}
