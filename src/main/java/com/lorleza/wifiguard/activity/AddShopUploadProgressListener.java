/*
 * Upload progress callback for the add-shop screen: it turns the upload library's fraction from 0
 * to 1 into the upload dialog's progress on a 0 to 100 scale.
 */
package com.lorleza.wifiguard.activity;

import com.qiniu.android.storage.UpProgressHandler;

final class AddShopUploadProgressListener implements UpProgressHandler {

	final AddShopActivity activity;

	AddShopUploadProgressListener(AddShopActivity activity) {
		this.activity = activity;
	}

	@Override
	public void progress(String key, double percent) {
		// Scales by 100 and truncates: 0.426 gives 42.
		activity.uploadDialog.setProgress((int) (100.0 * percent));
	}
}
