package com.lorleza.wifiguard.image;

import com.lorleza.wifiguard.wifi.ImageLoader;

/**
 * The app's image loader (wifi.ImageLoader) under the name the shop page uses.
 */
public final class ImageFetcher {
	public static ImageLoader getInstance() {
		return ImageLoader.getInstance();
	}

	public static String buildUrl(String url) {
		return ImageLoader.getImageUrl(url);
	}
}
