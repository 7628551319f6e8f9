/*
 * Callback the host registers with LorleZaWifiSdk.setWifiSearchListener to receive the results of
 * startSearch.
 */
package com.lorleza.wifi.sdk;

import org.json.JSONArray;

/**
 * Hears the free Wi-Fi found by a search: a list of {"ssid", "bssid"} objects, null when the
 * answer holds none.
 */
public interface WifiSearchListener {

    void onSearchResult(JSONArray list);
}
