/*
 * Registration stores the callback, and that stored callback is the only way search results leave.
 * startSearchingFreeWifi starts a scan and posts FreeWifiSearchRunnable on the main looper, which
 * later calls reportFreeWifi to send code 105. A search started before registerApp therefore scans
 * but reports nothing. The security type values are the fixed constants 0, 1 and 2, shared by the
 * getters and by the capability parser.
 */
package com.lorleza.wifi.sdk.plugin;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.lorleza.wifi.sdk.connect.WifiSdk;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The built-in connect module, used when no plugin jar is present (version "0.0.001", which the
 * SDK checks). It works through Android's Wi-Fi and connectivity services: security types from
 * scan capabilities, the portal check, and a search for open Wi-Fi in the scan results. It has no
 * free-Wi-Fi service behind it: the registration answers 0, there is no AP data, and going online
 * or offline through it does nothing.
 */
public final class WifiConnectModuleImpl implements WifiConnectModule {

    /**
     * reportFreeWifi compares the parser's result against OPEN, so the parser and the filter must
     * use the same constants.
     */
    private static final int OPEN = 0;
    private static final int WEP = 1;
    private static final int WPA = 2;

    /**
     * A main-looper handler, so the delayed report runs on the UI thread whichever thread starts
     * the search.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared Runnable instance, so removeCallbacks can cancel a pending report both on restart
     * and on stop.
     */
    private final Runnable searchReport = new FreeWifiSearchRunnable(this);
    /**
     * Set by registerApp; while it is still null, reportFreeWifi drops the results without a word.
     */
    WifiPluginCallback callback;

    @Override
    public void online(JSONObject request) {
    }

    @Override
    public void offline(JSONObject request) {
    }

    /** Keeps the callback for the search results and answers that no service registered the app. */
    @Override
    public void registerApp(JSONObject request, WifiPluginCallback callback) {
        this.callback = callback;
        JSONObject answer = new JSONObject();
        try {
            answer.put("result", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Delivered synchronously with code 101, before registerApp returns.
        callback.onCallback(101, answer);
    }

    @Override
    public void clearCachedApData() {
    }

    @Override
    public JSONArray queryApDataList(JSONObject request) {
        return new JSONArray();
    }

    @Override
    public JSONArray fastQueryApDataList(JSONObject request) {
        return new JSONArray();
    }

    @Override
    public int getWifiWpaSecurityTypeValue() {
        return WPA;
    }

    @Override
    public int getWifiWepSecurityTypeValue() {
        return WEP;
    }

    @Override
    public int getWifiOpenTypeValue() {
        return OPEN;
    }

    /** Whether Android found a sign-in page (captive portal) on the active network. */
    @Override
    public boolean isPortalRequired() {
        Context context = WifiSdk.getContext();
        // getActiveNetwork needs API 23; below that, or before the SDK has a context, the answer
        // is false.
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the capabilities may be null, which counts as no portal.
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL);
    }

    /** From a scan result's capabilities, e.g. "[WPA2-PSK-CCMP][ESS]" is WPA, "[ESS]" open. */
    @Override
    public int getWifiSecurityType(String capabilities) {
        // WEP is tested first, so a string that names both, such as "[WEP][WPA-PSK]", yields WEP;
        // capabilities must not be null.
        if (capabilities.contains("WEP")) {
            return WEP;
        }
        // Anything with PSK, EAP or WPA, such as "[WPA2-EAP-CCMP][ESS]", is WPA; everything else
        // that is not WEP is OPEN.
        return capabilities.contains("PSK") || capabilities.contains("EAP") || capabilities.contains("WPA") ? WPA : OPEN;
    }

    /** Reports the open Wi-Fi in range once the time is up (code 105). */
    @Override
    public void startSearchingFreeWifi(long time) {
        // Any pending report is cancelled first, so a restarted search moves the deadline instead
        // of reporting twice.
        handler.removeCallbacks(searchReport);
        WifiManager wifi = (WifiManager) WifiSdk.getContext().getSystemService(Context.WIFI_SERVICE);
        // The scan is not awaited; the report reads whatever results Android holds when the delay
        // ends, which may still come from an earlier scan.
        wifi.startScan();
        // time is in milliseconds, as postDelayed takes it.
        handler.postDelayed(searchReport, time);
    }

    @Override
    public void stopSearchingFreeWifi() {
        // Only the pending report is cancelled, so no 105 result is sent for this search.
        handler.removeCallbacks(searchReport);
    }

    final void reportFreeWifi() {
        // With no registered callback there is nowhere to report to, so the scan results are not
        // even read.
        if (callback == null) {
            return;
        }
        // WifiSdk.getContext() must be non-null here and in startSearchingFreeWifi, unlike in
        // isPortalRequired, which checks it.
        WifiManager wifi = (WifiManager) WifiSdk.getContext().getSystemService(Context.WIFI_SERVICE);
        JSONArray list = new JSONArray();
        JSONObject answer = new JSONObject();
        try {
            for (ScanResult result : wifi.getScanResults()) {
                if (getWifiSecurityType(result.capabilities) == OPEN) {
                    // Quotes are stripped from SSIDs, so "\"Cafe\"" becomes "Cafe"; each entry
                    // carries only ssid and bssid.
                    list.put(new JSONObject().put("ssid", result.SSID.replace("\"", "")).put("bssid", result.BSSID));
                }
            }
            // If a put fails partway, data stays unset, yet code 105 is still sent with whatever
            // answer holds.
            answer.put("data", list);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onCallback(105, answer);
    }

    @Override
    public String getDeviceUuid(Context context) {
        // Read through the given context, not through WifiSdk's.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getVersionName() {
        return "0.0.001";
    }
}
