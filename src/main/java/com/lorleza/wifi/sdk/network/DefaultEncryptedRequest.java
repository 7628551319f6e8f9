/*
 * Wraps the callback in a CallbackListener and queues a BodyRequest on HttpHelper's shared queue;
 * send returns at once, and the answer arrives later through the callback.
 */
package com.lorleza.wifi.sdk.network;

import com.lorleza.wifi.sdk.util.HttpHelper;

/**
 * Posts a prepared body to one of the SDK's server URLs through the SDK's request queue. The body
 * goes as given: the code shows no wrapping for it.
 */
public final class DefaultEncryptedRequest {

    public void send(String url, String body, ResponseCallback callback) {
        CallbackListener listener = new CallbackListener(callback);
        HttpHelper.getRequestQueue().add(new BodyRequest(url, body, listener));
    }
}
