package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.DialogCallback;
import com.lorleza.wifi.sdk.connect.WifiSdk;

final class RetryCallback implements DialogCallback {
        final WifiManagerBaseActivity activity;

        RetryCallback(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Calls prepareRetry and onConnectStart right away, then hides the info area 500 ms later
         * on the SDK handler.
         */
        @Override
        public final void onConfirm() {
            WifiManagerBaseActivity.reloadPortalIfVisible(activity);
            activity.onConnectStart();
            WifiSdk.getInstance().handler.postDelayed(new RetryDelayRunnable(this), 500L);
        }
    }
