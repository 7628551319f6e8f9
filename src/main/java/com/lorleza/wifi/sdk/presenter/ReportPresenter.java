/*
 * Adds the network's name, address, password, security type and frequency to the device parameters
 * and posts them once to the share URL, with no retry.
 */
package com.lorleza.wifi.sdk.presenter;

import com.lorleza.wifi.sdk.config.ApiUrls;
import com.lorleza.wifi.sdk.util.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/** Shares a network the user chose to share, with its password, with the server (ap/share). */
public final class ReportPresenter {

    public void report(String ssid, String bssid, String password, int securityType, int frequency) {
        JSONObject params = HttpHelper.buildDeviceParams();
        try {
            params.put("ssid", ssid);
            params.put("bssid", bssid);
            params.put("password", password);
            params.put("securityType", securityType);
            // If a put throws, the later fields are skipped, but the partial object is still sent.
            params.put("frequency", frequency);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.send(ApiUrls.apShareUrl, params.toString(), new ReportCallback());
    }
}
