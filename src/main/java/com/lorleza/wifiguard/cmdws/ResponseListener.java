/*
 * Reverses the sender's encoding for a successful Volley response. The owner's unwrapResponse runs
 * first, then Base64 decoding and decompression, and the text goes to onSuccess. Any step that
 * fails is reported through onFailure instead.
 */
package com.lorleza.wifiguard.cmdws;

import android.util.Base64;

import com.android.volley.Response;
import com.lorleza.wifiguard.util.ToastUtil;

public final class ResponseListener implements Response.Listener<String> {
    final CompressedRequestSender owner;
    ResponseCallback callback;

    public ResponseListener(CompressedRequestSender compressedRequestSender, ResponseCallback responseCallback) {
        this.owner = compressedRequestSender;
        this.callback = responseCallback;
    }

    public final void onResponse(String str) {
        // A null body is reported as a failure instead of reaching the decoding steps.
        if (str != null) {
            try {
                String unwrapResponse = this.owner.unwrapResponse(str);
                // Decodes with the default charset after decompressing, mirroring getBytes in
                // send.
                str = new String(ToastUtil.decompress(Base64.decode(unwrapResponse, Base64.DEFAULT)));
                if (this.callback != null) {
                    // Because onSuccess runs inside the try, an exception it throws is also passed
                    // to onFailure.
                    this.callback.onSuccess(str);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (this.callback != null) {
                    this.callback.onFailure(e);
                }
            }
        } else if (this.callback != null) {
            this.callback.onFailure(new Exception("Error! response is null"));
        }
    }
}
