/*
 * Sends Volley errors to the caller's ResponseCallback.onFailure. It does nothing when no callback
 * was supplied, so that failure is not reported anywhere.
 */
package com.lorleza.wifiguard.cmdws;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ErrorListener implements Response.ErrorListener {
    final CompressedRequestSender owner;
    ResponseCallback callback;

    public ErrorListener(CompressedRequestSender compressedRequestSender, ResponseCallback responseCallback) {
        this.owner = compressedRequestSender;
        this.callback = responseCallback;
    }

    public final void onErrorResponse(VolleyError error) {
        if (this.callback != null) {
            this.callback.onFailure(error);
        }
    }
}
