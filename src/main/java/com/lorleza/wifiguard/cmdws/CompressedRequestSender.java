/*
 * Compresses and encodes outgoing bodies, queues them as CompressedPostRequest instances, and lets
 * subclasses define the text framing in both directions. ResponseListener later calls
 * unwrapResponse and reverses the Base64 and compression.
 */
package com.lorleza.wifiguard.cmdws;

import android.util.Base64;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.lorleza.wifiguard.wifi.WifiScanner;

import java.io.ByteArrayOutputStream;
import java.util.zip.Deflater;

public abstract class CompressedRequestSender {
    // Deflates the body, Base64-encodes and wraps it, then posts it to the given url
    public final void send(String url, String body, ResponseCallback responseCallback) {
        byte[] compressed;
        byte[] bytes = body.getBytes();
        int length = bytes.length;
        Deflater deflater = new Deflater();
        deflater.setLevel(Deflater.BEST_COMPRESSION);
        deflater.setInput(bytes);
        deflater.finish();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Drains the deflater in 8192-byte chunks until all compressed output is written, so
        // bodies of any size fit.
        while (!deflater.finished()) {
            byteArrayOutputStream.write(buffer, 0, deflater.deflate(buffer));
        }
        // Releases the deflater's native memory; it cannot be reused after this.
        deflater.end();
        compressed = byteArrayOutputStream.toByteArray();
        Log.d("WLANSDK", "Before: " + length + " After: " + compressed.length);
        // Base64.DEFAULT inserts line breaks, so wrapRequest receives multi-line Base64 text.
        String wrapped = wrapRequest(new String(Base64.encode(compressed, Base64.DEFAULT)));
        WifiScanner.startScan();
        CompressedPostRequest request = new CompressedPostRequest(this, wrapped, url, new ResponseListener(this, responseCallback), new ErrorListener(this, responseCallback));
        // 5000 ms timeout, up to 3 retries, multiplier 1.0, so every attempt keeps the same 5000
        // ms timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        JsonParser.getInstance().addRequest(request);
    }

    /**
     * Must return the Base64 text that ResponseListener decodes and decompresses.
     */
    protected abstract String unwrapResponse(String str);

    protected abstract String wrapRequest(String str);
}
