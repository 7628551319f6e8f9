/*
 * Single-method callback that the online check's two listeners report to, at most once.
 */
package com.lorleza.wifi.sdk.network;

/** A yes or no answer, e.g. whether the connected network reaches the server. */
public interface BooleanCallback {

    void onResult(boolean result);
}
