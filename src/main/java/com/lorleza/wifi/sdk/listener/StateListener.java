/*
 * Single callback that StateListenerHub.notifyListeners invokes after a plugin module loads
 * successfully.
 */
package com.lorleza.wifi.sdk.listener;

public interface StateListener {

    void onStateChanged();
}
