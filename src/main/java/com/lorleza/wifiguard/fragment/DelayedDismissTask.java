/*
 * Waits about six seconds and then, if the fragment is still attached and its progress dialog is
 * still showing, posts RefreshDismissTask to the main thread.
 */
package com.lorleza.wifiguard.fragment;

import android.app.Activity;
import android.os.SystemClock;

final class DelayedDismissTask implements Runnable {
	final VerifyCenterFragment fragment;

	@Override
	public final void run() {
		// Six one-second sleeps block the calling thread, so this task must run off the main
		// thread.
		for (int i = 0; i < 6; i++) {
			SystemClock.sleep(1000L);
		}
		// Once the user has left the screen the fragment has no activity, and nothing is left to update.
		Activity activity = fragment.getActivity();
		if (activity != null && fragment.progressDialog.isShowing()) {
			activity.runOnUiThread(new RefreshDismissTask(this));
		}
	}
	
	DelayedDismissTask(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}

}
