/*
 * Sends a non-empty reply to the change request to ChangeGroupInfoActivity.handleChangeResult. An
 * empty reply shows a fixed error toast instead, and a failed request is ignored.
 */
package com.lorleza.wifiguard.activity;

import android.text.TextUtils;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

final class ChangeGroupInfoParseCallback implements ResponseCallback {
	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoParseCallback(ChangeGroupInfoActivity changeGroupInfoActivity) {
		activity=changeGroupInfoActivity;
	}

	@Override
	public final void onSuccess(String response) {
		if (!TextUtils.isEmpty(response)) {
			ChangeGroupInfoActivity.handleChangeResult(activity,response);
		} else {
			// Only the empty-but-successful case reaches this toast; a network failure shows
			// nothing.
			ToastUtil.show("解析数据出现异常", AppContext.getInstance());
		}
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
	}
}
