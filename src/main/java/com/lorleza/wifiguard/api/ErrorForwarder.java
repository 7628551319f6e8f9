/*
 * Hands every Volley error straight to the callback's onFailure; if the callback is null, the
 * error is dropped.
 */
package com.lorleza.wifiguard.api;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorForwarder implements Response.ErrorListener {
    final ApiRequester owner;
    ResponseCallback callback;

    public ErrorForwarder(final ApiRequester app,
                          final ResponseCallback callback) {
        owner = app;
        this.callback = callback;
    }

    @Override
    public final void onErrorResponse(final VolleyError error) {
        if (null != callback) {
            callback.onFailure(error);
        }
    }
}
