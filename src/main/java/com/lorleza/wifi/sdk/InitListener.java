/*
 * Callback that LorleZaWifiSdk.init stores on WifiSdk to report the registration answer.
 */
package com.lorleza.wifi.sdk;

/**
 * Hears the answer to the SDK's registration with the connect plugin: 1 is success, anything else
 * (0 when the answer carries no result) a failure.
 */
public interface InitListener {

    void onInitResponse(int resultCode);
}
