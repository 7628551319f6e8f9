package com.qiniu.android.storage;

import java.util.Map;

/**
 * Stand-in for the Qiniu upload SDK's upload options: of these only the progress handler is used
 * here. See README.md.
 */
public final class UploadOptions {
	final UpProgressHandler progressHandler;

	public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc,
			UpProgressHandler progressHandler, UpCancellationSignal cancellationSignal) {
		this.progressHandler = progressHandler;
	}
}
