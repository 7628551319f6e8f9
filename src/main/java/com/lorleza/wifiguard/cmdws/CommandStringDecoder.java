/*
 * decode ignores its argument and returns the lorleza.server system property, or a fixed default
 * when that property is unset.
 */
package com.lorleza.wifiguard.cmdws;

/**
 * Stands where the server addresses are hidden as bytes: it decodes nothing and returns the base
 * URL of the server from the setting lorleza.server (a URL ending in "/"), whatever the bytes.
 */
public final class CommandStringDecoder {
	public static String decode(byte[] hidden) {
		return System.getProperty("lorleza.server", "http://127.0.0.1/");
	}
}
