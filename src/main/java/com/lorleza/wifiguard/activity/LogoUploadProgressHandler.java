package com.lorleza.wifiguard.activity;

import com.qiniu.android.c.q;

/**
 * Shows a new group logo's upload progress in the dialog.
 */
final class LogoUploadProgressHandler implements q {
	final AddGroupInfoActivity activity;

	LogoUploadProgressHandler(AddGroupInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(double percent) {
		activity.progressDialog.setProgress((int) (100.0 * percent));
	}
}
