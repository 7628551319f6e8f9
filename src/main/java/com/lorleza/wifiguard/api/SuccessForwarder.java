/*
 * Turns a Volley success into a ResponseCallback call: the reply String goes through the owner's
 * parseResponse, and the result goes to onSuccess.
 */
package com.lorleza.wifiguard.api;

import com.android.volley.Response;

public final class SuccessForwarder implements Response.Listener {
    final ApiRequester owner;
    ResponseCallback callback;

    public SuccessForwarder(final ApiRequester app,
                            final ResponseCallback callback) {
        owner = app;
        this.callback = callback;
    }

    @Override
    public final void onResponse(final Object res) {
        final String response = (String) res;
        // A null reply and any exception from parseResponse both go to onFailure; the early return
        // keeps onSuccess from firing as well, and a null callback silences every outcome.
        if (null != response) {
            final String result;
            try {
                result = owner.parseResponse(response);
            } catch (Exception e) {
                e.printStackTrace();
                if (null != callback) {
                    callback.onFailure(e);
                }
                return;
            }
            if (null != callback) {
                callback.onSuccess(result);
            }
        } else {
            if (null != callback) {
                callback.onFailure(new Exception("Error! response is null"));
            }
        }

    }
}
