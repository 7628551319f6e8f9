/*
 * Maps the server reply to onSent: true only when the JSON code is exactly 100. A body that is not
 * JSON, another code or a transport error all give false, so the button is re-enabled and the
 * failure toast shown.
 */
package com.lorleza.wifi.sdk.view;

import com.lorleza.wifi.sdk.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/** The server's answer to a feedback: taken when its code is 100. */
final class FeedbackCallback implements ResponseCallback {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        boolean sent;
        try {
            sent = new JSONObject(response).optInt("code") == 100;
        } catch (JSONException e) {
            sent = false;
        }
        FeedbackActivity.onSent(activity, sent);
    }

    @Override
    public void onError(Exception error) {
        FeedbackActivity.onSent(activity, false);
    }
}
