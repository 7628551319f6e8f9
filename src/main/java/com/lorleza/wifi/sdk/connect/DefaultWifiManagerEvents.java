/*
 * No-op implementation of WifiManagerEvents with empty bodies. WifiEventDispatcher uses it as its
 * fallback, so every event can be forwarded without a null check on the listening screen. A method
 * added to the interface needs an empty body here too.
 */
package com.lorleza.wifi.sdk.connect;

import com.lorleza.wifi.sdk.model.vo.WifiVo;

import java.util.LinkedHashMap;

/**
 * The screen's events while no Wi-Fi screen listens: each is dropped.
 */
public final class DefaultWifiManagerEvents implements WifiManagerEvents {

    final WifiConnectManager manager;

    public DefaultWifiManagerEvents(WifiConnectManager manager) {
        this.manager = manager;
    }

    /**
     * The overloads differ by argument, a message or a module code; both are dropped.
     */
    public void onConnectFailed(String message) {}
    public void onConnectFailed(int code) {}
    public void onConnectionChanged(boolean connected) {}
    public void onDisconnected() {}
    public void onHideLoading() {}
    public void onLoading() {}
    public void onNetworkChanged() {}
    public void onPluginMissing() {}
    /**
     * A raw LinkedHashMap, as in the interface; the dispatcher passes String keys mapped to lists
     * of WifiVo.
     */
    public void onRecommendedResults(LinkedHashMap groups) {}
    public void onRefreshDone() {}
    public void onRemoveFailed() {}
    public void onRetry() {}
    public void onScanComplete() {}
    public void onScanProgress(int progress) {}
    public void onScanResults(LinkedHashMap groups) {}
    public void onScanStarted() {}
    public void onWifiConnected(WifiVo vo) {}
    public void onWifiFound(int count) {}
    public void onWifiSelected(WifiVo vo) {}
    public void onCheckResult(boolean validated) {}
    public void onPortalRequired() {}
    public void onWifiEnabled() {}
    public void onWifiDisabled() {}
    public void onAuthenticating() {}
    public void onAuthenticationError() {}
    public void onConnectedOther(String ssid) {}
}
