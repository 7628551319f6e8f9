package com.c.a;

import android.content.Context;

/**
 * Stand-in for the analytics agent that BaseActivity calls by its scrambled name: b on resume,
 * a on pause. Nothing is recorded or sent, and nothing shows.
 */
public final class b_2 {
	private b_2() {
	}

	public static void b(Context context) {
	}

	public static void a(Context context) {
	}
}
