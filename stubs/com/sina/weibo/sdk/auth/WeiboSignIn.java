package com.sina.weibo.sdk.auth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Weibo sign-in service (README.md), which can't be had here: the user agrees at
 * once, and the listener gets this device's Weibo account (one per process) with a fresh access
 * token, on the main thread.
 */
public final class WeiboSignIn {
	private static final String uid = String.valueOf(Math.abs(UUID.randomUUID().getLeastSignificantBits() % 10000000000L));

	private WeiboSignIn() {
	}

	public static void authorize(Activity activity, final WeiboAuthListener listener) {
		final Bundle values = new Bundle();
		values.putString("uid", uid);
		values.putString("access_token", UUID.randomUUID().toString());
		values.putString("expires_in", "86400");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(values);
			}
		});
	}
}
