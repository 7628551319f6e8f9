/*
 * Callback the host registers through LorleZaWifiSdk.setWifiConnectResultListener for connection
 * outcomes.
 */
package com.lorleza.wifi.sdk;

/**
 * Hears how a connection ended: the network's SSID and whether it connected.
 */
public interface WifiConnectResultListener {

    void onWifiConnectResultReceived(String ssid, boolean success);
}
