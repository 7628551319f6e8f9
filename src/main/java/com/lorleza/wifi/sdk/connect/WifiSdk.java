/*
 * Holds the SDK's process-wide state in static fields, such as the context, the credentials and
 * the init flags, plus one shared instance carrying the listeners and a Handler. sendInitRequest
 * packs the static values into a JSON object and registers with WifiPluginManager, passing a
 * PluginCallbackRouter that later updates the flags and calls initListener or searchListener.
 * setContext and the credential fields therefore have to be set before sendInitRequest.
 */
package com.lorleza.wifi.sdk.connect;

import android.content.Context;
import android.os.Handler;

import com.lorleza.wifi.sdk.InitListener;
import com.lorleza.wifi.sdk.WifiSearchListener;
import com.lorleza.wifi.sdk.plugin.WifiPluginCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiSdk {

    public static String uid;

    public static String identifier;
    public static String appToken;
    public static String info;

    /**
     * Set by PluginCallbackRouter on code 101: initResponded on any response, initialized only on
     * result 1.
     */
    public static boolean initialized;
    public static boolean initResponded;
    public static Context context;
    public WifiSearchListener searchListener;
    public InitListener initListener;
    public Handler handler;
    private static volatile WifiSdk instance;
    private WifiPluginCallback pluginCallback;

    /**
     * new Handler() binds to the Looper of the thread that first calls getInstance, so that thread
     * needs a Looper or the call throws.
     */
    private WifiSdk() {
        pluginCallback = new PluginCallbackRouter(this);
        handler = new Handler();
    }

    public static WifiSdk getInstance() {
        if (instance == null) {
            synchronized (WifiSdk.class) {
                if (instance == null) {
                    instance = new WifiSdk();
                }
            }
        }
        return instance;
    }

    public static void setContext(Context context) {
        WifiSdk.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public final void sendInitRequest() {
        JSONObject initJsonObject = new JSONObject();
        try {
            // Android's JSONObject stores the Context object itself as the value.
            initJsonObject.put("Context", context);
            // Identifier is added only when set; the others are put even when null, and put with a
            // null value removes the key, so such a value is simply absent.
            if (identifier != null) {
                initJsonObject.put("Identifier", identifier);
            }
            initJsonObject.put("AppToken", appToken);
            initJsonObject.put("Uid", uid);
            initJsonObject.put("Info", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        WifiPluginManager.getInstance().registerApp(initJsonObject, pluginCallback);
    }
}
