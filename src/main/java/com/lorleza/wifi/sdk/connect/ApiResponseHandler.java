/*
 * Passes the boolean outcome of the online check to the session's list view. It does so only while
 * the session is still enabled and still connected under the current account.
 */
package com.lorleza.wifi.sdk.connect;

import com.lorleza.wifi.sdk.network.BooleanCallback;

final class ApiResponseHandler implements BooleanCallback{

	final ApiRequestTask parentTask;
			
	ApiResponseHandler(ApiRequestTask parentTask){
				this.parentTask = parentTask;
	}
		

	@Override
	public final void onResult(boolean validated) {
		// These checks repeat because the response arrives later. The session or account may have
		// changed since the request was sent, and a stale result must not reach the view.
		if ((this.parentTask.parentTask.session.enabled) && (this.parentTask.parentTask.session.connectedVo != null) && (this.parentTask.parentTask.session.connectedVo.accountId != null)
				&& (this.parentTask.parentTask.session.connectedVo.accountId.equals(AccountManager.getInstance().getAccountId()))) {
			this.parentTask.parentTask.session.listView.onCheckResult(validated);
		}
	}

}
