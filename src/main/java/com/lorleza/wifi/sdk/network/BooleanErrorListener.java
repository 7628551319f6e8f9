/*
 * Error half of the online check: any Volley error counts as not online and is reported as false,
 * unless the success listener sharing the Holder answered first.
 */
package com.lorleza.wifi.sdk.network;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** The online check failed: the network does not reach the server. */
public final class BooleanErrorListener implements Response.ErrorListener {

    final Holder holder;
    final BooleanCallback callback;

    public BooleanErrorListener(Holder holder, BooleanCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (holder.answerOnce()) {
            callback.onResult(false);
        }
    }
}
