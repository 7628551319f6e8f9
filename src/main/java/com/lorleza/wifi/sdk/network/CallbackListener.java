/*
 * Adapts Volley's separate success and error listeners to one ResponseCallback, so BodyRequest can
 * register a single object for both; the text answer and the VolleyError pass through unchanged.
 */
package com.lorleza.wifi.sdk.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Hands a request's answer or error to its ResponseCallback. */
final class CallbackListener implements Response.Listener<String>, Response.ErrorListener {

    final ResponseCallback callback;

    CallbackListener(ResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        callback.onResponse(response);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onError(error);
    }
}
