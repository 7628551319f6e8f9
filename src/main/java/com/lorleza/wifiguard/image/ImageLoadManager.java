package com.lorleza.wifiguard.image;

import android.widget.ImageView;

import com.lorleza.wifiguard.wifi.ImageLoader;

/**
 * The app's image loader (wifi.ImageLoader) under the name the merchant tab uses.
 */
public final class ImageLoadManager {
	private static final ImageLoadManager instance = new ImageLoadManager();

	public static ImageLoadManager getInstance() {
		return instance;
	}

	public static String getImageUri(String url) {
		return ImageLoader.getImageUrl(url);
	}

	public void load(String url, ImageView view, int width, int height) {
		ImageLoader.getInstance().display(url, view, width, height);
	}
}
