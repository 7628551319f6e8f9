/*
 * Delayed task that startSearchingFreeWifi posts on the main handler; when the delay ends, it asks
 * the module to report the open networks.
 */
package com.lorleza.wifi.sdk.plugin;

/** Ends a free Wi-Fi search of the built-in module: reports what is in range. */
final class FreeWifiSearchRunnable implements Runnable {

    final WifiConnectModuleImpl module;

    FreeWifiSearchRunnable(WifiConnectModuleImpl module) {
        this.module = module;
    }

    @Override
    public void run() {
        module.reportFreeWifi();
    }
}
