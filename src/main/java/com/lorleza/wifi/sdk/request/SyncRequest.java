/*
 * The body is built by reading matching rows from the local database at call time, so execute
 * sends whatever rows exist then, in insertion-id order.
 */
package com.lorleza.wifi.sdk.request;

import android.database.Cursor;

import com.lorleza.wifi.sdk.config.ApiUrls;
import com.lorleza.wifi.sdk.connect.WifiSdk;
import com.lorleza.wifi.sdk.db.DatabaseManager;
import com.lorleza.wifi.sdk.util.HttpHelper;
import com.lorleza.wifi.sdk.util.PreferenceStore;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the usage records up to the last time the Wi-Fi screen was left (preference
 * sd36453519404436) to the server's log (ads/logs); the same records are deleted once the server
 * took them (WifiManagerBaseActivity.clearExpiredRecords).
 */
public final class SyncRequest extends BaseRequest {

    @Override
    protected String getUrl() {
        return ApiUrls.adsLogUrl;
    }

    @Override
    protected JSONObject getParams() throws JSONException {
        // The cut-off is stored as a string; with none saved, "0" is used, and only rows whose
        // sd51404436 is at most 0 match.
        String until = PreferenceStore.getString(WifiSdk.getContext(), "sd36453519404436");
        JSONArray logs = new JSONArray();
        Cursor cursor = DatabaseManager.getInstance().getDatabase().rawQuery(
                "SELECT event, sd51404436 FROM sd15249561546404551 WHERE sd51404436 <= ? ORDER BY _id",
                new String[] {until == null ? "0" : until});
        try {
            while (cursor.moveToNext()) {
                logs.put(new JSONObject().put("event", cursor.getString(0)).put("time", cursor.getLong(1)));
            }
        } finally {
            cursor.close();
        }
        JSONObject params = HttpHelper.buildDeviceParams();
        // uid is whatever WifiSdk holds when the body is built.
        params.put("uid", WifiSdk.uid);
        params.put("logs", logs);
        return params;
    }
}
