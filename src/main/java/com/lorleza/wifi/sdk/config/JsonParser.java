/*
 * Static holder for two key byte arrays; the private constructor keeps the class from being
 * instantiated.
 */
package com.lorleza.wifi.sdk.config;

/**
 * The hidden JSON keys of the device uuid and the app token in the SDK's requests (read through
 * util.ByteArrayUtil.bytesToString).
 */
public final class JsonParser {

    public static final byte[] deviceUuidKey = {};
    public static final byte[] appTokenKey = {};

    private JsonParser() {
    }
}
