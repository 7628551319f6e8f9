package com.lorleza.wifi.sdk.network;

/**
 * Made where BitmapLruCache has just shown the placeholder image of a view whose image is still
 * loading; it holds nothing.
 */
public final class Placeholder {
}
