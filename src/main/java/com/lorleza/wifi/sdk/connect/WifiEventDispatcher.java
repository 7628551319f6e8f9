/*
 * Turns the connect manager's internal events into WifiManagerEvents calls on whatever screen is
 * in manager.listView when each event happens. screen() rereads listView on every call, so a
 * screen attached or detached between events takes effect at once. When no screen is attached, the
 * events go to one shared no-op instance. The names are not mapped one to one: onWifiListUpdated
 * becomes onRecommendedResults, and onWifiDisabling becomes onHideLoading.
 */
package com.lorleza.wifi.sdk.connect;

import com.lorleza.wifi.sdk.model.vo.WifiVo;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * The connect manager's events, told to the Wi-Fi screen listening on manager.listView (dropped
 * while none does). They run on the thread that raised them.
 */
public final class WifiEventDispatcher {

    /**
     * One no-op instance shared by all dispatchers; it holds no manager.
     */
    private static final WifiManagerEvents NONE = new DefaultWifiManagerEvents(null);

    final WifiConnectManager manager;

    WifiEventDispatcher(WifiConnectManager manager) {
        this.manager = manager;
    }

    private WifiManagerEvents screen() {
        return manager.listView != null ? manager.listView : NONE;
    }

    /** Free networks found in the new list. */
    final void onFreeWifiCount(int count) {
        screen().onWifiFound(count);
    }

    final void onWifiListUpdated(LinkedHashMap<String, List<WifiVo>> groups) {
        screen().onRecommendedResults(groups);
    }

    final void onConnected(WifiVo vo) {
        screen().onWifiConnected(vo);
    }

    /** A scan started. */
    final void onScanStarted() {
        screen().onScanStarted();
    }

    final void onWifiDisabling() {
        screen().onHideLoading();
    }

    final void onWifiDisabled() {
        screen().onWifiDisabled();
    }

    final void onWifiEnabling() {
        screen().onLoading();
    }

    final void onWifiEnabled() {
        screen().onWifiEnabled();
    }

    /** The supplicant completed: the address is being obtained. */
    final void onAssociated(WifiVo vo) {
        // Forwarded as onWifiSelected, so the screen's selected event also marks the address
        // phase.
        screen().onWifiSelected(vo);
    }

    final void onConnectedOther(String ssid) {
        screen().onConnectedOther(ssid);
    }

    final void onDisconnected() {
        screen().onDisconnected();
    }

    final void onAuthenticating() {
        screen().onAuthenticating();
    }

    final void onAuthenticationError() {
        screen().onAuthenticationError();
    }

    final void onPortalDetected() {
        screen().onPortalRequired();
    }

    final void onNetworkAvailable(boolean available) {
        // The available flag arrives at the screen as the connected argument of
        // onConnectionChanged.
        screen().onConnectionChanged(available);
    }

    final void onConnectFailed(int code) {
        // The code passes through unchanged, so per WifiManagerEvents even 1 and 1002 reach this
        // callback.
        screen().onConnectFailed(code);
    }

    final void onPluginUnavailable() {
        screen().onPluginMissing();
    }
}
