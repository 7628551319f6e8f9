/*
 * Handles the reply of the group lookup that the merchant tab starts. Non-empty text goes to
 * VerifyCenterFragment.handleGroupInfoResult, while an empty reply or a failure shows the
 * add_shop_failue toast.
 */
package com.lorleza.wifiguard.fragment;

import android.text.TextUtils;
import android.util.Log;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The group/get reply: the merchant tab shows the user's own group and parent group from it.
 */
final class GroupInfoCallback implements ResponseCallback {
	@Override
	public final void onSuccess(String result) {
		if (!TextUtils.isEmpty(result)) {
			VerifyCenterFragment.handleGroupInfoResult(fragment, result);
		} else {
			// The application context supplies both the string and the toast, so neither needs the
			// fragment to still be attached.
			ToastUtil
					.show(AppContext.getInstance().getResources()
							.getString(R.string.add_shop_failue), AppContext
							.getInstance());
		}
	}

	@Override
	public final void onFailure(Throwable t) {
		// Only the throwable's message is logged, without its stack trace.
		Log.e("GroupInfoCallback", new StringBuilder().append("add shop exception >>>>> ")
				.append(t.getMessage()).toString());
		ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.add_shop_failue),
				AppContext.getInstance());
	}

	GroupInfoCallback(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}

	final VerifyCenterFragment fragment;

}
