/*
 * Volley string request that always posts: the one CallbackListener gets both the text answer and
 * any error, and the stored body is sent as UTF-8 JSON.
 */
package com.lorleza.wifi.sdk.network;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

/** A POST of a JSON text, answered as text. */
final class BodyRequest extends StringRequest {

    private final String body;

    BodyRequest(String url, String body, CallbackListener listener) {
        super(Request.Method.POST, url, listener, listener);
        this.body = body;
    }

    @Override
    public String getBodyContentType() {
        // The charset is declared so that the server decodes the bytes from getBody as UTF-8.
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return body.getBytes(Charset.forName("UTF-8"));
    }
}
