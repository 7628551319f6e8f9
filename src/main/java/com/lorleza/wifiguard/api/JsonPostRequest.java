/*
 * A Volley POST string request that sends a fixed body with a JSON content type; StringRequest
 * decodes the reply to a String for the listener.
 */
package com.lorleza.wifiguard.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Json POST请求
 */
public final class JsonPostRequest extends StringRequest {
    final ApiRequester owner;
    private String requestBody;

    public JsonPostRequest(final ApiRequester owner, final String requestBody,
                           final String url, final Response.Listener listener,
                           final Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.owner = owner;
        this.requestBody = requestBody;
    }

    @Override
    public final byte[] getBody() {
        // The body is encoded with the platform's default charset on each call.
        return requestBody.getBytes();
    }

    @Override
    public final Map<String, String> getHeaders() {
        // Builds a new map on each call, carrying only the Content-Type header.
        final Map<String, String> params = new HashMap<String, String>();
        params.put("Content-Type", "application/json");
        return params;
    }

    @Override
    protected final Response<String> parseNetworkResponse(final NetworkResponse response) {
        final Map<String, String> headers = response.headers;
        // The "ip" response header is read into a local, and the result returned is
        // StringRequest's own decoding of the reply.
        final String extIp = headers.get("ip");
        return super.parseNetworkResponse(response);
    }
}
