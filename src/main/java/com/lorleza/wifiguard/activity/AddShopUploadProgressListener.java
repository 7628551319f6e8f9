package com.lorleza.wifiguard.activity;

import com.qiniu.android.c.q;

final class AddShopUploadProgressListener implements q {

	final AddShopActivity activity;

	AddShopUploadProgressListener(AddShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(double percent) {
		// Scales by 100 and truncates: 0.426 gives 42.
		activity.uploadDialog.setProgress((int) (100.0 * percent));
	}
}
