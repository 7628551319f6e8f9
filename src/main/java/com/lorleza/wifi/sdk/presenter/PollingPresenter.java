/*
 * Adds the running version to HttpHelper's device parameters and posts them to the plugin check
 * URL; ReportCallback ignores the answer, so nothing is updated from it.
 */
package com.lorleza.wifi.sdk.presenter;

import com.lorleza.wifi.sdk.config.ApiUrls;
import com.lorleza.wifi.sdk.util.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tells the server which connect plugin version runs on this device (plugin/check). Plugin code
 * itself is not fetched: none is available to this build.
 */
public final class PollingPresenter implements CopyContract {

    @Override
    public void fetchData(String versionName) {
        JSONObject params = HttpHelper.buildDeviceParams();
        try {
            // A failed put is logged, and the request still goes without the version.
            params.put("version", versionName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpHelper.send(ApiUrls.pluginCheckUrl, params.toString(), new ReportCallback());
    }
}
