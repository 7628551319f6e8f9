package com.lorleza.wifiguard.fragment;

import android.os.SystemClock;

final class DelayedDismissTask implements Runnable {
	final VerifyCenterFragment fragment;

	@Override
	public final void run() {
		for (int i = 0; i < 6; i++) {
			SystemClock.sleep(1000L);
		}
		if (fragment.progressDialog.isShowing()) {
			fragment.getActivity().runOnUiThread(new RefreshDismissTask(this));
		}
	}
	
	DelayedDismissTask(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}

}
