/*
 * Callback contract the Wi-Fi screen implements. WifiEventDispatcher forwards a subset of these
 * methods, and DefaultWifiManagerEvents is the no-op fallback. Adding a method means implementing
 * it both in the screen and in DefaultWifiManagerEvents.
 */
package com.lorleza.wifi.sdk.connect;

import com.lorleza.wifi.sdk.model.vo.WifiVo;

import java.util.LinkedHashMap;

/**
 * What the Wi-Fi screen hears from the connect manager (WifiConnectManager.listView). The
 * manager's own events reach it through WifiEventDispatcher; onRecommendedResults and onWifiFound
 * may come from a background thread.
 */
public interface WifiManagerEvents {

    void onConnectFailed(String message);

    /** A connect attempt ended with the module's code (1 and 1002 are success). */
    void onConnectFailed(int code);

    /**
     * Carries the dispatcher's onNetworkAvailable flag.
     */
    void onConnectionChanged(boolean connected);

    void onDisconnected();

    void onHideLoading();

    void onLoading();

    void onNetworkChanged();

    void onPluginMissing();

    /**
     * The dispatcher passes String group keys mapped to WifiVo lists, kept in insertion order
     * because the map is a LinkedHashMap.
     */
    void onRecommendedResults(LinkedHashMap groups);

    void onRefreshDone();

    void onRemoveFailed();

    void onRetry();

    void onScanComplete();

    void onScanProgress(int progress);

    void onScanResults(LinkedHashMap groups);

    void onScanStarted();

    void onWifiConnected(WifiVo vo);

    /**
     * The number of free networks in the latest list.
     */
    void onWifiFound(int count);

    /**
     * Also raised when the supplicant completes for the target, before the network has an address.
     */
    void onWifiSelected(WifiVo vo);

    /** The online check's answer for the connected network. */
    void onCheckResult(boolean validated);

    void onPortalRequired();

    void onWifiEnabled();

    void onWifiDisabled();

    void onAuthenticating();

    void onAuthenticationError();

    void onConnectedOther(String ssid);
}
