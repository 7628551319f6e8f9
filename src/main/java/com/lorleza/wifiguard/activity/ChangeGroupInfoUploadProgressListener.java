/*
 * Converts the upload progress fraction into a whole percentage for the activity's progress
 * dialog.
 */
package com.lorleza.wifiguard.activity;

import com.qiniu.android.storage.UpProgressHandler;

final class ChangeGroupInfoUploadProgressListener implements UpProgressHandler {


	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoUploadProgressListener(
			ChangeGroupInfoActivity changeGroupInfoActivity) {
		activity=changeGroupInfoActivity;
	}

	@Override
	public final void progress(String key, double percent) {
		// The cast truncates: 0.375 becomes 37, and 1.0 becomes 100.
		int progress = (int) (100.0D * percent);
		activity.progressDialog.setProgress(progress);
	}
}
