/*
 * Static facade the host app calls. init stores the context, user id and init listener on WifiSdk,
 * sends the registration and queues the plugin wait task on the SDK handler. The listener setters
 * write into WifiSdk, or into the live WifiConnectManager. startSearch and queryNewWifiData
 * forward to WifiPluginManager, AccountManager and the connect manager. init must run first,
 * because the other calls read the context and handler that WifiSdk holds.
 */
package com.lorleza.wifi.sdk;

import android.content.Context;

import com.lorleza.wifi.sdk.connect.AccountManager;
import com.lorleza.wifi.sdk.connect.WifiConnectManager;
import com.lorleza.wifi.sdk.connect.WifiPluginManager;
import com.lorleza.wifi.sdk.connect.WifiSdk;

/**
 * The SDK's entry for the host app: its context, its user and its listeners, the free Wi-Fi
 * search, and fresh AP data after the host changed an AP. The Wi-Fi list itself is opened with
 * activity.WifiManagerActivity.launch.
 */
public final class LorleZaWifiSdk {

    /** Handed to each new WifiConnectManager. */
    public static WifiConnectResultListener connectResultListener;

    /**
     * Never instantiated; every member is static.
     */
    private LorleZaWifiSdk() {
    }

    /**
     * Call once from the host's main thread (the SDK's handler binds to it). Registers the app
     * with the connect module, whose answer goes to listener, and then checks the plugin version
     * with the server.
     */
    public static void init(Context context, String uid, InitListener listener) {
        // The application context is stored, not the caller's, so an Activity passed in is not
        // held by the SDK.
        WifiSdk.setContext(context.getApplicationContext());
        WifiSdk.uid = uid;
        // Set before the request goes out, so the answer finds the listener in place.
        WifiSdk.getInstance().initListener = listener;
        WifiSdk.getInstance().sendInitRequest();
        // Posted rather than run, so the plugin check starts after init returns, on the handler's
        // thread.
        WifiSdk.getInstance().handler.post(WifiPluginManager.getInstance().pluginWaitTask);
    }

    public static void setWifiSearchListener(WifiSearchListener listener) {
        WifiSdk.getInstance().searchListener = listener;
    }

    public static void setWifiConnectResultListener(WifiConnectResultListener listener) {
        connectResultListener = listener;
        // A manager made earlier already took the old listener, so it is updated in place;
        // managers made later read connectResultListener.
        if (WifiConnectManager.instance != null) {
            WifiConnectManager.instance.resultListener = listener;
        }
    }

    /** Searches free Wi-Fi for at most the given time; the result goes to the search listener. */
    public static void startSearch(long millis) {
        WifiPluginManager.startSearch(millis);
    }

    /**
     * The APs the host bound or changed have new data: the module's cached AP data is dropped and,
     * while the Wi-Fi list is open, a new scan rebuilds the list from fresh data.
     */
    public static void queryNewWifiData() {
        WifiPluginManager.clearCachedApData();
        WifiConnectManager manager = WifiConnectManager.instance;
        // Without an enabled manager or a context, only the cache drop above happens and no scan
        // is started.
        if (manager != null && manager.enabled && WifiSdk.getContext() != null) {
            manager.scanRequested = true;
            // refreshState tells the scan listeners a scan started and then asks the system for
            // one.
            AccountManager.getInstance().refreshState();
        }
    }
}
