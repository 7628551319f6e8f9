/*
 * Calls submitChanges on the activity whether the request before it succeeds or fails, so that
 * step never stops the submit; the response text is not read.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.cmdws.ResponseCallback;

final class ChangeGroupInfoFinishCallback implements ResponseCallback {
	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoFinishCallback(ChangeGroupInfoActivity changeGroupInfoActivity) {
		activity=changeGroupInfoActivity;
	}

	@Override
	public final void onSuccess(String paramString) {
		activity.submitChanges();
	}

	@Override
	public final void onFailure(Throwable paramThrowable) {
		activity.submitChanges();
	}
}
