package com.qiniu.android.storage;

/** Stand-in for the Qiniu upload SDK's progress handler: a fraction 0..1. See README.md. */
public interface UpProgressHandler {
	void progress(String key, double percent);
}
