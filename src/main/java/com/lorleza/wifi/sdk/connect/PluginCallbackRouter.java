/*
 * Receives numbered events from the plugin as a code plus a JSON payload and turns them into calls
 * on WifiSdk's listeners or on the connection callbacks in ConnectionCallbackRegistry. Code 101
 * finishes initialisation and, on success, updates flags and saves state. Codes 102, 103, 106 and
 * 107 pass a result to each registered connection callback in list order, and 105 hands the
 * network list to the search listener. Codes without a case are ignored.
 */
package com.lorleza.wifi.sdk.connect;

import com.lorleza.wifi.sdk.listener.ConnectionCallback;
import com.lorleza.wifi.sdk.listener.ConnectionCallbackRegistry;
import com.lorleza.wifi.sdk.listener.EventRegistry;
import com.lorleza.wifi.sdk.plugin.WifiPluginCallback;
import com.lorleza.wifi.sdk.util.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONObject;

final class PluginCallbackRouter implements WifiPluginCallback {

    /**
     * Source of the init and search listeners read when an event arrives.
     */
    final WifiSdk owner;

    PluginCallbackRouter(WifiSdk manager) {
        super();
        this.owner = manager;
    }

    /**
     * Every branch reads the payload with opt getters, so a missing or mistyped key gives 0,
     * false, an empty string or null instead of throwing.
     */
    @Override
    public final void onCallback(int what, JSONObject data) {
        switch (what) {
            case 101:

                // Starts at 0 so a null payload is reported as code 0, which is not the success
                // value 1.
                int code1 = 0;
                if (data != null) {
                    code1 = data.optInt("result");// sdk初始化成功：    result = 1
                }

                // 注册响应
                WifiSdk.initResponded = true;

                // 告知外部初始化结果
                if (owner.initListener != null) {
                    // Called before the success state below is set, so a listener that reads
                    // WifiSdk.initialized here still sees the value from before this response.
                    owner.initListener.onInitResponse(code1);
                }

                // 初始化成功才更新
                if (code1 == 1) {
                    // Set only on result 1; a failed response leaves an earlier true value in
                    // place.
                    WifiSdk.initialized = true;

                    AccountManager.getInstance().onInitSuccess();

                    // Saves the device UUID and the app token under fixed preference keys, both
                    // through the static WifiSdk.context that setContext provides.
                    PreferenceStore.putString(WifiSdk.context, "sd52524035", WifiPluginManager.getInstance().getDeviceUuid
                            (WifiSdk.context));

                    PreferenceStore.putString(WifiSdk.context, "sd5146423645", WifiSdk.appToken);
                }

                break;

            case 102:

                // Without a payload no callback is told anything; null entries in the list are
                // skipped.
                if (data != null) {
                    int code = data.optInt("result");
                    ConnectionCallbackRegistry registry = ConnectionCallbackRegistry.getInstance();
                    int len = registry.listeners.size();
                    for (int i = 0; i < len; i++) {
                        ConnectionCallback listener = (ConnectionCallback) registry.listeners.get(i);
                        if (listener != null) {
                            listener.onConnectResult(code);
                        }
                    }
                }
                break;

            case 103:

                // A disconnect is announced only when a payload is present; onDisconnected itself
                // carries no value.
                if (data != null) {
                    int code = data.optInt("result");
                    ConnectionCallbackRegistry registry = ConnectionCallbackRegistry.getInstance();
                    int len = registry.listeners.size();
                    for (int i = 0; i < len; i++) {
                        ConnectionCallback listener = (ConnectionCallback) registry.listeners.get(i);
                        if (listener != null) {
                            listener.onDisconnected();
                        }
                    }
                }
                break;

            case 105:

                if (data != null) {
                    // The array under "data" is passed on as received and is null when the key is
                    // missing; the search listener is still called whenever a payload arrives.
                    JSONArray list = data.optJSONArray("data");
                    if (list != null) {
                        int len = list.length();
                        for (int i = 0; i < len; i++) {
                            JSONObject jsonObject = list.optJSONObject(i);
                            String ssid = jsonObject.optString("ssid");
                            String bssid = jsonObject.optString("bssid");
                        }
                    }
                    if (owner.searchListener != null) {
                        owner.searchListener.onSearchResult(list);
                    }
                }
                break;

            case 106:

                if (data != null) {
                    // optBoolean gives false when "result" is missing; the string "true" in any
                    // letter case also counts as true.
                    boolean yes = data.optBoolean("result");
                    ConnectionCallbackRegistry registry = ConnectionCallbackRegistry.getInstance();
                    int len = registry.listeners.size();
                    for (int i = 0; i < len; i++) {
                        ConnectionCallback listener = (ConnectionCallback) registry.listeners.get(i);
                        if (listener != null) {
                            listener.onSecurityCheckResult(yes);
                        }
                    }
                }
                break;

            case 107:

                if (data != null) {
                    // When "result" is missing, callbacks receive an empty string.
                    String result = data.optString("result");
                    ConnectionCallbackRegistry registry = ConnectionCallbackRegistry.getInstance();
                    int len = registry.listeners.size();
                    for (int i = 0; i < len; i++) {
                        ConnectionCallback listener = (ConnectionCallback) registry.listeners.get(i);
                        if (listener != null) {
                            listener.onPortalCheckResult(result);
                        }
                    }
                }
                break;

            case 108:

                if (data != null) {
                    int code = data.optInt("result");
                    ConnectionCallbackRegistry registry = ConnectionCallbackRegistry.getInstance();
                    int len = registry.listeners.size();
                    for (int i = 0; i < len; i++) {
                        registry.listeners.get(i);
                    }
                }
                break;

            case 109:

                if (data != null) {
                    int available = data.optInt("available");
                    String ssid = data.optString("ssid");
                    if (ssid != null) {
                        EventRegistry registry = EventRegistry.getInstance();
                        int len = registry.listeners.size();
                        for (int i = 0; i < len; i++) {
                            registry.listeners.get(i);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }
}
