package com.qiniu.android.c;

/** Stand-in for the Qiniu upload SDK's upload options (scrambled name): the progress handler. See README.md. */
public final class v {
	final q progress;

	public v(q progress) {
		this.progress = progress;
	}
}
