/*
 * Sends a prepared string body as a Volley POST with JSON and version headers. Response decoding
 * is left to StringRequest, and the Response listeners passed in from CompressedRequestSender
 * receive the result.
 */
package com.lorleza.wifiguard.cmdws;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public final class CompressedPostRequest extends StringRequest {
    final CompressedRequestSender owner;
    private String body;

    public CompressedPostRequest(CompressedRequestSender compressedRequestSender, String body, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.owner = compressedRequestSender;
        this.body = body;
    }

    /**
     * Encodes with the platform default charset. The body is Base64 text after wrapRequest, so
     * that only matters if the wrapper adds other characters.
     */
    public final byte[] getBody() {
        return this.body.getBytes();
    }

    public final Map<String, String> getHeaders() {
        Map hashMap = new HashMap();
        // The app's version name goes in a custom header on every request.
        String version = ToastUtil.getVersionName(AppContext.getInstance(), true);
        hashMap.put("Content-Type", "application/json");
        hashMap.put("version", version);
        return hashMap;
    }

    protected final Response<String> parseNetworkResponse(NetworkResponse response) {
        response.headers.get("ip");
        // StringRequest decodes the bytes using the charset from the response headers.
        return super.parseNetworkResponse(response);
    }
}
