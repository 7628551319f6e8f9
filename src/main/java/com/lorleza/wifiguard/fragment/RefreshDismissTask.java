/*
 * Main-thread step of DelayedDismissTask: hides the progress dialog, shows the refresh-failed
 * toast and stops the refresh indicator.
 */
package com.lorleza.wifiguard.fragment;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

final class RefreshDismissTask implements Runnable {
	final DelayedDismissTask task;

	@Override
	public final void run() {
		// Touches views, so it must run on the main thread; DelayedDismissTask posts it with
		// runOnUiThread.
		task.fragment.progressDialog.dismiss();
		ToastUtil.show(AppContext
				.getInstance().getResources().getString(R.string.refresh_failed),
				AppContext.getInstance());
		task.fragment.refreshLayout.setRefreshing(false);
	}

	RefreshDismissTask(DelayedDismissTask task) {
		this.task = task;
	}
}
