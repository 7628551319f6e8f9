/*
 * Mirrors upload progress into the add-group activity's progress dialog, turning the upload
 * library's fraction into a whole-number percentage.
 */
package com.lorleza.wifiguard.activity;

import com.qiniu.android.storage.UpProgressHandler;

/**
 * Shows a new group logo's upload progress in the dialog.
 */
final class LogoUploadProgressHandler implements UpProgressHandler {
	final AddGroupInfoActivity activity;

	LogoUploadProgressHandler(AddGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void progress(String key, double percent) {
		// The fraction is scaled to 0–100 and then truncated, so 0.456 shows as 45.
		activity.progressDialog.setProgress((int) (100.0 * percent));
	}
}
