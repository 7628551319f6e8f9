/*
 * One static map, shared by the whole process, takes a logo URL to its changed URL. The other
 * getters and rename only forward to the two synchronized methods, so every access takes the class
 * lock.
 */
package com.lorleza.wifiguard.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Logos that changed under the same URL: each maps to the URL with a cache-busting query, so the
 * image loader fetches the new picture. The getters return null for a logo that never changed.
 */
public final class ImageCacheUtil {

	private static final Map<String, String> renamed = new HashMap<String, String>();

	public static synchronized String getCachedUrl(String url) {
		return renamed.get(url);
	}

	public static String getCachedPath(String url) {
		return getCachedUrl(url);
	}

	public static String getCachePath(String url) {
		return getCachedUrl(url);
	}

	public static synchronized void putCachedUrl(String url, String newUrl) {
		// Renaming the same URL a second time replaces the first mapping.
		renamed.put(url, newUrl);
	}

	public static void rename(String url, String newUrl) {
		putCachedUrl(url, newUrl);
	}
}
