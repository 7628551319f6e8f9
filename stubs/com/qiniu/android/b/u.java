package com.qiniu.android.b;

/**
 * Stand-in for the Qiniu upload SDK's response info (scrambled name as the app calls it): the
 * HTTP status of the upload; a() tells whether it went through. See README.md.
 */
public final class u {
	public final int statusCode;

	public u(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean a() {
		return statusCode == 200;
	}
}
