/*
 * Volley image listener for one ImageView, written for views that get rebound to other images.
 */
package com.lorleza.wifi.sdk.network;

import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

/**
 * Shows a loaded image if the view still wants it (its tag is the image's URL), the placeholder
 * if loading failed.
 */
public final class ImageResponseListener implements ImageLoader.ImageListener {

    final ImageView view;
    final int placeholderResId;

    public ImageResponseListener(ImageView view, int placeholderResId) {
        this.view = view;
        this.placeholderResId = placeholderResId;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        // A null bitmap means the load is still pending, as in Volley's immediate call for an
        // uncached image; the tag check drops an image whose view was since rebound to another
        // URL, such as a recycled list row.
        if (response.getBitmap() != null && response.getRequestUrl().equals(view.getTag())) {
            view.setImageBitmap(response.getBitmap());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any error replaces what the view shows with the placeholder, without checking the tag.
        view.setImageResource(placeholderResId);
    }
}
