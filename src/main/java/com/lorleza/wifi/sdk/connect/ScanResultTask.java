/*
 * Runs on a worker thread and shares state with the manager. It builds the JSON request from the
 * scan, blocks on WifiPluginManager for the AP data, and writes manager.displayList from this
 * thread. The dispatcher is then notified, so the screen's onRecommendedResults arrives off the
 * main thread.
 */
package com.lorleza.wifi.sdk.connect;

import android.net.wifi.ScanResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Builds the grouped list from a scan off the main thread: asks the connect module for the data of
 * the scanned access points, merges it into one entry per SSID, groups and publishes the list.
 */
final class ScanResultTask implements Runnable {

    final WifiConnectManager manager;
    final List<ScanResult> results;

    ScanResultTask(WifiConnectManager manager, List<ScanResult> results) {
        this.manager = manager;
        this.results = results;
    }

    @Override
    public void run() {
        JSONArray scanned = new JSONArray();
        JSONObject request = new JSONObject();
        // Each entry carries the unquoted SSID, with null for the unknown placeholder, and its
        // BSSID.
        try {
            for (ScanResult result : results) {
                scanned.put(new JSONObject().put("ssid", AccountManager.normalizeSsid(result.SSID)).put("bssid", result.BSSID));
            }
            request.put("list", scanned);
        } catch (JSONException e) {
            // On a JSON error the trace is printed, and the request still goes out with whatever
            // was built before the error.
            e.printStackTrace();
        }
        JSONArray apData = WifiPluginManager.queryApDataList(request);
        // buildVoMap merges the scan results with the AP data into entries, and buildGroupedList
        // turns those into the screen's groups; the groups are stored before the screen hears
        // about them.
        manager.displayList = manager.buildGroupedList(manager.buildVoMap(results, apData));
        manager.events.onWifiListUpdated(manager.displayList);
    }
}
