/*
 * Template for server calls: subclasses give the URL and body, execute sends them through
 * HttpHelper, and parse reads the reply's code and msg.
 */
package com.lorleza.wifi.sdk.request;

import com.lorleza.wifi.sdk.network.ResponseCallback;
import com.lorleza.wifi.sdk.util.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** A request of the SDK to its server: a URL and a JSON body; the answer is a ResponseResult. */
public abstract class BaseRequest {

    protected abstract String getUrl();

    protected abstract JSONObject getParams() throws JSONException;

    public final void execute(ResponseCallback callback) {
        try {
            HttpHelper.send(getUrl(), getParams().toString(), callback);
        } catch (JSONException e) {
            callback.onError(e);
        }
    }

    /** An answer that is no JSON gives code 0. */
    public final ResponseResult parse(String response) {
        ResponseResult result = new ResponseResult();
        try {
            JSONObject json = new JSONObject(response);
            result.code = json.optInt("code");
            result.msg = json.optString("msg");
        } catch (JSONException e) {
            // On text that is not JSON, code stays 0 and msg stays null; for valid JSON without
            // msg, optString gives an empty string.
            e.printStackTrace();
        }
        return result;
    }
}
