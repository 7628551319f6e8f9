/*
 * Dialog callback that opens the activity's password input for the network the shared
 * WifiConnectManager targets at that moment.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.DialogCallback;
import com.lorleza.wifi.sdk.connect.WifiConnectManager;

final class InputPasswordCallback implements DialogCallback {
        final WifiManagerBaseActivity activity;

        InputPasswordCallback(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * targetVo is read when the dialog is confirmed, not when this callback was created.
         */
        @Override
        public final void onConfirm() {
            // If the target changed between showing the dialog and confirming it, the newer
            // network is the one passed.
            WifiManagerBaseActivity.launchPasswordInput(activity, WifiConnectManager.getInstance().targetVo);
        }
    }
