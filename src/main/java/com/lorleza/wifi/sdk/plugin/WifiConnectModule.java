/*
 * The contract the SDK calls to connect and search, filled either by the plugin jar's adapter or
 * by WifiConnectModuleImpl. Requests go in as JSON, and queries and type values come back
 * directly; in the built-in module, registration and search results come back through the
 * WifiPluginCallback given to registerApp.
 */
package com.lorleza.wifi.sdk.plugin;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The connect module: the plugin jar's adapter class when the jar is present, else the built-in
 * WifiConnectModuleImpl.
 */
public interface WifiConnectModule {

    void online(JSONObject request);

    void offline(JSONObject request);

    void registerApp(JSONObject request, WifiPluginCallback callback);

    void clearCachedApData();

    JSONArray queryApDataList(JSONObject request);

    JSONArray fastQueryApDataList(JSONObject request);

    int getWifiWpaSecurityTypeValue();

    int getWifiWepSecurityTypeValue();

    int getWifiOpenTypeValue();

    boolean isPortalRequired();

    /**
     * Maps a scan result's capabilities text to one of the three values that the type getters
     * return.
     */
    int getWifiSecurityType(String capabilities);

    void startSearchingFreeWifi(long time);

    void stopSearchingFreeWifi();

    String getDeviceUuid(Context context);

    String getVersionName();
}
