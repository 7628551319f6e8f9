/*
 * Network helpers around the SDK context: a lazily created Volley request queue, a pass-through
 * for sending encrypted payloads, and a builder for the device identity parameters sent with
 * requests. The device id comes from stored preferences first and from the plugin manager second.
 */
package com.lorleza.wifi.sdk.util;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.lorleza.wifi.sdk.config.JsonParser;
import com.lorleza.wifi.sdk.connect.WifiPluginManager;
import com.lorleza.wifi.sdk.connect.WifiSdk;
import com.lorleza.wifi.sdk.network.DefaultEncryptedRequest;
import com.lorleza.wifi.sdk.network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class HttpHelper {
    private static RequestQueue requestQueue;

    /**
     * Built on first use from the SDK context and reused for every later call.
     */
    public static RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(WifiSdk.getInstance().getContext());
        }
        return requestQueue;
    }

    /**
     * Each call builds a new request object that does the sending and reports to callback.
     */
    public static void send(String url, String encryptedData, ResponseCallback callback) {
        new DefaultEncryptedRequest().send(url, encryptedData, callback);
    }
    
    public static JSONObject buildDeviceParams() {
        JSONObject params = new JSONObject();
        try {
            String deviceId = PreferenceStore.getString(WifiSdk.getInstance().getContext(), "");
            // A stored id wins; only when none is stored is one asked of the plugin manager, and
            // that id is not saved back here.
            if (deviceId == null) {
                deviceId = WifiPluginManager.getInstance().getDeviceUuid(WifiSdk.getInstance().getContext());
            }
            // Both JSON keys come from byte arrays held by JsonParser, turned into strings by
            // ByteArrayUtil.
            params.put(ByteArrayUtil.bytesToString(JsonParser.deviceUuidKey), deviceId);
            params.put(ByteArrayUtil.bytesToString(JsonParser.appTokenKey), WifiSdk.appToken);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return params;
    }
}
