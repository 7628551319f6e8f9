/*
 * decode and bytesToString return the same string for any input, even null, since the array is
 * never read; the value depends only on the JVM property at call time.
 */
package com.lorleza.wifi.sdk.util;

/**
 * Stands where the SDK hides its server addresses and protocol keys as bytes: it decodes nothing
 * and, like the app's CommandStringDecoder, returns the server's base URL from the setting
 * lorleza.server (a URL ending in "/"), whatever the bytes.
 */
public final class ByteArrayUtil {

    private ByteArrayUtil() {
    }

    public static String decode(byte[] hidden) {
        return System.getProperty("lorleza.server", "http://127.0.0.1/");
    }

    public static String bytesToString(byte[] hidden) {
        return decode(hidden);
    }
}
