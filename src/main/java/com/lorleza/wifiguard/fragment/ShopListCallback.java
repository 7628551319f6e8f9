/*
 * Unlike the group reply, a failure here shows no toast and only closes the spinner. Both the
 * empty path and the failure path check progressDialog for null first, since the fragment may not
 * have created one.
 */
package com.lorleza.wifiguard.fragment;

import android.text.TextUtils;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The shop/list reply: the merchant tab shows its page of shops; an empty reply shows a toast
 * and closes the spinner.
 */
final class ShopListCallback implements ResponseCallback {
	@Override
	public final void onSuccess(String result) {
		if (!TextUtils.isEmpty(result)) {
			VerifyCenterFragment.handleShopListResult(fragment, result);
		} else {
			ToastUtil.show("返回的数据为空", AppContext.getInstance());
			// Both tests are needed so that dismiss only runs on a dialog that exists and is on
			// screen.
			if (fragment.progressDialog != null
					&& fragment.progressDialog.isShowing()) {
				fragment.progressDialog.dismiss();
			}
		}
	}

	@Override
	public final void onFailure(Throwable t) {
		new StringBuilder().append("add shop exception >>>>> ")
				.append(t.getMessage());
		if (fragment.progressDialog != null
				&& fragment.progressDialog.isShowing()) {
			fragment.progressDialog.dismiss();
		}
	}

	ShopListCallback(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}

	final VerifyCenterFragment fragment;
}
