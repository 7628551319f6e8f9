/*
 * Copies each data item's fields into a new WifiVo in array order. Missing strings become empty
 * strings and missing numbers become 0, because only opt getters read the items.
 */
package com.lorleza.wifi.sdk.protocol;

import com.lorleza.wifi.sdk.model.vo.WifiVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Reads the server's store data (ap/info) into a WifiResponse; a text that is no JSON gives code 0. */
public final class JsonParser {

    /**
     * Declared to return Object, though the value is always a WifiResponse, so callers must cast.
     */
    public Object parse(String json) {
        WifiResponse response = new WifiResponse();
        try {
            JSONObject root = new JSONObject(json);
            JSONArray data = root.optJSONArray("data");
            // A missing or non-array data field gives no stores, but the code is still read.
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject item = data.getJSONObject(i);
                WifiVo store = new WifiVo();
                store.ssid = item.optString("ssid");
                store.bssid = item.optString("bssid");
                store.storeCode = item.optString("storeCode");
                store.storeName = item.optString("storeName");
                store.storeAddress = item.optString("storeAddress");
                store.storePhone = item.optString("storePhone");
                store.storeIconUrl = item.optString("storeIconUrl");
                store.iconName = item.optString("iconName");
                store.storeInfoUrl = item.optString("storeInfoUrl");
                store.portalUrl = item.optString("portalUrl");
                store.adSize = item.optInt("adSize");
                store.portalSize = item.optInt("portalSize");
                response.stores.add(store);
            }
            // The code is read after the loop, so an item that is not an object ends the parse
            // with code 0, while the stores copied before it stay in the list.
            response.code = root.optInt("code");
        } catch (JSONException e) {
            response.code = 0;
        }
        return response;
    }
}
