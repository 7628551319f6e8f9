/*
 * Callbacks passed to HttpHelper.send implement this; errors arrive as a plain Exception.
 */
package com.lorleza.wifi.sdk.network;

/** The answer to one of the SDK's server requests: its body, or what went wrong. */
public interface ResponseCallback {

    void onResponse(String response);

    void onError(Exception error);
}
