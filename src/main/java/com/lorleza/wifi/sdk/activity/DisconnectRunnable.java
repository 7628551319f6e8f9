/*
 * Runnable that asks the shared WifiConnectManager to disconnect the current network, passing
 * false to disconnectCurrent, so the disconnect can be posted to a handler.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.WifiConnectManager;

final class DisconnectRunnable implements Runnable {
        final WifiManagerBaseActivity activity;

        DisconnectRunnable(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Acts only on the shared WifiConnectManager; the activity field is not used.
         */
        @Override
        public final void run() {
            WifiConnectManager.getInstance().disconnectCurrent(false);
        }
    }
