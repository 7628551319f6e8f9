/*
 * Shows the message carried in a change result as a toast, then closes the activity.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdChangeGroupInfo.Results;
import com.lorleza.wifiguard.util.ToastUtil;

final class ChangeGroupInfoResultRunnable implements Runnable {
	
	final Results results;
	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoResultRunnable(ChangeGroupInfoActivity changeGroupInfoActivity,
			Results results) {
		activity=changeGroupInfoActivity;
		this.results=results;
	}

	@Override
	public final void run() {
		
		ToastUtil.show(results.msg, AppContext.getInstance());
		// The toast is shown before the activity finishes.
		activity.finish();
	}
}
