/*
 * Success half of the online check, paired with BooleanErrorListener through one shared Holder so
 * the callback hears one answer.
 */
package com.lorleza.wifi.sdk.network;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The online check's answer: the network reaches the server when the server's own JSON with code
 * 100 comes back (a sign-in page in its place does not count).
 */
public final class BooleanSuccessListener implements Response.Listener<String> {

    final Holder holder;
    final BooleanCallback callback;

    public BooleanSuccessListener(Holder holder, BooleanCallback callback) {
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public void onResponse(String response) {
        boolean validated;
        try {
            // optInt gives 0 for a missing or non-numeric code, so only an explicit 100 validates;
            // a body that is not JSON, such as an HTML page, throws and counts as false.
            validated = new JSONObject(response).optInt("code") == 100;
        } catch (JSONException e) {
            validated = false;
        }
        if (holder.answerOnce()) {
            callback.onResult(validated);
        }
    }
}
