/*
 * Dialog callback that, on confirm, disconnects through the activity, shows the connect-start
 * state, and schedules DisconnectDelayRunnable on the SDK handler to hide the info area half a
 * second later.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.DialogCallback;
import com.lorleza.wifi.sdk.connect.WifiSdk;

final class DisconnectCallback implements DialogCallback {
        /**
         * Read by DisconnectDelayRunnable through callback.activity.
         */
        final WifiManagerBaseActivity activity;

        DisconnectCallback(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Disconnects and calls onConnectStart right away, then hides the info area 500 ms later
         * on the SDK handler.
         */
        @Override
        public final void onConfirm() {
            WifiManagerBaseActivity.disconnect(activity);
            activity.onConnectStart();
            WifiSdk.getInstance().handler.postDelayed(new DisconnectDelayRunnable(this), 500L);
        }
    }
