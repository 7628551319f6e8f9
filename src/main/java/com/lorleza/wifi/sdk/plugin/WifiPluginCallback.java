/*
 * The single channel back from the connect module; what selects how data is read, and
 * WifiConnectModuleImpl, for example, sends 105 with an array of open networks.
 */
package com.lorleza.wifi.sdk.plugin;

import org.json.JSONObject;

/**
 * How the connect module answers the SDK: a code (101 registration, 102 connect result, 103
 * disconnected, 105 search result, 106 security check, 107 portal check, 108, 109) and its data.
 */
public interface WifiPluginCallback {

    void onCallback(int what, JSONObject data);
}
