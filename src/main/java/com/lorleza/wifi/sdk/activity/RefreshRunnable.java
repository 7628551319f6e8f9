package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.WifiSdk;

final class RefreshRunnable implements Runnable {
        final WifiManagerBaseActivity activity;

        RefreshRunnable(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Sends the SDK init request first, then schedules the connection check.
         */
        @Override
        public final void run() {
            WifiSdk.getInstance().sendInitRequest();
            activity.scheduleConnectCheck();
        }
    }
