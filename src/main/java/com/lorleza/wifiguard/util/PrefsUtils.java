/*
 * Every method opens the same private file through prefs and saves with apply, which changes
 * memory at once and writes to disk in the background. Missing keys read as 0, false or the given
 * default. Reading a key with a different type from the one it was written with throws
 * ClassCastException, for example getInt on a key stored as a String.
 */
package com.lorleza.wifiguard.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Shared preferences of the app. Every key lives in one file, named after the package (the file
 * LocationReceiver writes "bdradius" to), so a value written under one name is read under any.
 */
public final class PrefsUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}

	/**
	 * Stores a Boolean, Integer or String by its type; null removes the key.
	 */
	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor editor = prefs(context).edit();
		// Each call gets its own editor. A null value removes the key, so a later getString
		// returns its default.
		if (value == null) {
			editor.remove(key);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else {
			// Any other type is stored through toString; for example, a Long 5 becomes "5" and can
			// only be read back with getString.
			editor.putString(key, value.toString());
		}
		editor.apply();
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static void putInt(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static void putValue(Context context, String key, int value) {
		putInt(context, key, value);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	/** Kept as the raw bits of the double, so no precision is lost. */
	public static void putDouble(Context context, String key, double value) {
		// Stored as a long, so this key must be read back with getDouble.
		prefs(context).edit().putLong(key, Double.doubleToRawLongBits(value)).apply();
	}

	public static String getString(Context context, String key, String defValue) {
		return prefs(context).getString(key, defValue);
	}

	public static String get(Context context, String key, String defValue) {
		return getString(context, key, defValue);
	}

	public static int getInt(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static boolean getBoolean(Context context, String key) {
		return prefs(context).getBoolean(key, false);
	}

	/** 0 when the key was never written. */
	public static double getDouble(Context context, String key) {
		return Double.longBitsToDouble(prefs(context).getLong(key, Double.doubleToRawLongBits(0)));
	}
}
