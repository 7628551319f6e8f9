/*
 * Keeps decoded images in one process-wide in-memory LRU cache that also serves as Volley's
 * ImageCache. displayImage tags the view with its URL and shows a cached bitmap at once; on a miss
 * it shows the placeholder and starts a Volley load through the shared request queue. Volley then
 * calls getBitmap before fetching and putBitmap after decoding, and both pass keys through
 * normalizeUrl so the two sides meet on one entry.
 */
package com.lorleza.wifi.sdk.connect;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;
import com.lorleza.wifi.sdk.network.ImageResponseListener;
import com.lorleza.wifi.sdk.network.Placeholder;
import com.lorleza.wifi.sdk.util.HttpHelper;

import java.util.Random;

public class BitmapLruCache implements ImageLoader.ImageCache {

    private static BitmapLruCache instance;
    private static final int salt = new Random().nextInt(10000);
    /**
     * LruCache's default sizeOf counts each bitmap as 1, so the limit of 50 is an entry count, not
     * bytes; the least recently used entry is evicted first.
     */
    private android.support.v4.util.LruCache<String, Bitmap> cache = new android.support.v4.util.LruCache<>(50);

    private BitmapLruCache() {
    }

    public static String withCacheKeySalt(String url) {
        return url + "?" + salt;
    }

    public synchronized static BitmapLruCache getInstance() {
        if (instance == null) {
            synchronized (BitmapLruCache.class) {
                if (instance == null) {
                    instance = new BitmapLruCache();
                }
            }
        }
        return instance;
    }

    public final void displayImage(String url, ImageView imageview, int maxWidth, int maxHeight,
                                   int placeHolderResId) {
        if (imageview != null) {
            imageview.setTag(url);
        }

        Bitmap bitmap = getBitmap(url);
        if (bitmap != null) {
            if (url.equals(imageview.getTag())) {
                imageview.setImageBitmap(bitmap);
            }
        } else {
            // 显示默认图像
            imageview.setImageResource(placeHolderResId);
            new Placeholder();
            // 下载网络图像
            if (url != null && imageview != null) {
                // Passing this cache makes Volley consult getBitmap first and store its result
                // through putBitmap; the image is decoded to fit maxWidth by maxHeight with
                // CENTER_INSIDE.
                new ImageLoader(HttpHelper.getRequestQueue(), this).get(url,
                        new ImageResponseListener(imageview, placeHolderResId), maxWidth, maxHeight,
                        ImageView.ScaleType.CENTER_INSIDE);
            }
        }
    }

    private static String normalizeUrl(String imageUrl) {
        String resultUrl = null;
        if (TextUtils.isEmpty(imageUrl)) {
            resultUrl = null;
        } else {
            int index = imageUrl.indexOf("http://");
            if (index == -1) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("http://").append(imageUrl);
                resultUrl = sb2.toString();
            } else {
                resultUrl = imageUrl.substring(index);
            }
        }
        return resultUrl;
    }

    @Override
    public Bitmap getBitmap(String url) {
        // A null or empty url normalizes to null, which LruCache rejects with a
        // NullPointerException.
        url = normalizeUrl(url);
        return (Bitmap) this.cache.get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        url = normalizeUrl(url);
        this.cache.put(url, bitmap);
    }
}
