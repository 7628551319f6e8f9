/*
 * Response callback that stores a non-empty result through VerifyCenterFragment.saveGroupTree;
 * null or empty results are ignored.
 */
package com.lorleza.wifiguard.fragment;

import android.text.TextUtils;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class VerifyResultCallback implements ResponseCallback {

	@Override
	public final void onSuccess(String result) {
		if (!TextUtils.isEmpty(result)) {
			VerifyCenterFragment.saveGroupTree(result);
		}
	}

	@Override
	public final void onFailure(Throwable t) {

	}
	
	VerifyResultCallback(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}
	final VerifyCenterFragment fragment;
}
