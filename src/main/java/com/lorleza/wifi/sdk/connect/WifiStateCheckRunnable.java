/*
 * Posted by AccountManager.toggleWifi; reusing one instance lets removeCallbacks cancel a pending
 * check.
 */
package com.lorleza.wifi.sdk.connect;

/** Hands the device's Wi-Fi state to the listeners. */
final class WifiStateCheckRunnable implements Runnable {

    final AccountManager manager;

    WifiStateCheckRunnable(AccountManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.notifyWifiState();
    }
}
