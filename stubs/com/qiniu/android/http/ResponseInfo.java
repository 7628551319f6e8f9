package com.qiniu.android.http;

/**
 * Stand-in for the Qiniu upload SDK's response info: the HTTP status of the upload; isOK() tells
 * whether it went through. See README.md.
 */
public final class ResponseInfo {
	public final int statusCode;

	public ResponseInfo(int statusCode) {
		this.statusCode = statusCode;
	}

	public boolean isOK() {
		return statusCode == 200;
	}
}
