package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's initializer: it keeps the application context, which the
 * geocoder stand-in hands to Android's Geocoder. See README.md.
 */
public final class SDKInitializer {
	private static Context context;

	private SDKInitializer() {
	}

	public static void initialize(Context context) {
		SDKInitializer.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
