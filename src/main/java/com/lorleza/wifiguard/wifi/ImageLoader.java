/*
 * display skips a null or empty URL and leaves the view as it is. Otherwise Picasso loads the
 * image through the application context, scales it to width by height, crops the centre and sets
 * the result on the view.
 */
package com.lorleza.wifiguard.wifi;

import android.text.TextUtils;
import android.widget.ImageView;

import com.lorleza.wifiguard.app.AppContext;
import com.squareup.picasso.Picasso;

/**
 * The app's one image loader, on Picasso: loads a logo URL (or file path) into an ImageView,
 * resized and centre-cropped to the given size. A logo URL needs no resolving, so getImageUrl
 * hands it back as it is.
 */
public final class ImageLoader {

	private static ImageLoader instance;

	private ImageLoader() {
	}

	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public static String getImageUrl(String url) {
		return url;
	}

	public void display(String url, ImageView view, int width, int height) {
		if (!TextUtils.isEmpty(url)) {
			// centerCrop needs the target size that resize gives it.
			Picasso.with(AppContext.getInstance()).load(url).resize(width, height).centerCrop().into(view);
		}
	}
}
