package com.lorleza.wifiguard.image;

/**
 * The app's image loader (wifi.ImageLoader) under the name the group lists use.
 */
public final class ImageLoader {
	public static com.lorleza.wifiguard.wifi.ImageLoader getInstance() {
		return com.lorleza.wifiguard.wifi.ImageLoader.getInstance();
	}

	public static String resolveUrl(String url) {
		return com.lorleza.wifiguard.wifi.ImageLoader.getImageUrl(url);
	}
}
