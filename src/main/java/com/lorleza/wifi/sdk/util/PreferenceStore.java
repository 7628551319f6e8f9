/*
 * Typed read and write wrappers over one private SharedPreferences file named "romPartner". Each
 * method tolerates a null context: reads return null, 0, 0f or false and writes do nothing, so
 * callers may run before a context exists.
 */
package com.lorleza.wifi.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    /**
     * The one place the file name and private mode are chosen; a null context gives null, which
     * each caller checks.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (context == null) {
            return null;
        }
        return context.getSharedPreferences("romPartner", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        String value = null;
        SharedPreferences spf = getPreferences(context);
        if (spf != null) {
            // A missing key reads as null, so callers can tell absence from an empty string.
            value = spf.getString(key, null);
        }
        return value;
    }

    public static void putInt(Context context, String key, int value) {
        SharedPreferences spf = getPreferences(context);
        if (spf != null) {
            SharedPreferences.Editor editor = spf.edit();
            if (editor != null) {
                editor.putInt(key, value);
                // apply() writes to disk asynchronously: later reads see the new value at once,
                // but a failed disk write is not reported.
                editor.apply();
            }
        }
    }

    public static void putString(Context context, String key, String value) {
        SharedPreferences spf = getPreferences(context);
        if (spf != null) {
            SharedPreferences.Editor editor = spf.edit();
            if (editor != null) {
                editor.putString(key, value);
                editor.apply();
            }
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences spf = getPreferences(context);
        if (spf != null) {
            SharedPreferences.Editor editor = spf.edit();
            if (editor != null) {
                editor.putBoolean(key, value);
                editor.apply();
            }
        }
    }

    /**
     * Zero is also the default, so a stored 0 and a missing key look the same.
     */
    public static int getInt(Context context, String key) {
        int value = 0;
        SharedPreferences spf = getPreferences(context);
        if (spf != null) {
            value = spf.getInt(key, 0);
        }
        return value;
    }

    /**
     * defaultValue is used only for a missing key; a null context returns false whatever
     * defaultValue is.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        boolean value = false;
        SharedPreferences spf = getPreferences(context);
        if (spf == null) {
            return value;
        }
        value = spf.getBoolean(key, defaultValue);
        return value;
    }

    /**
     * As with getInt, a missing key and a stored 0f both return 0f.
     */
    public static float getFloat(Context context, String key) {
        float value = 0f;
        SharedPreferences spf = getPreferences(context);
        if (spf != null) {
            value = spf.getFloat(key, 0f);
        }
        return value;
    }
}
