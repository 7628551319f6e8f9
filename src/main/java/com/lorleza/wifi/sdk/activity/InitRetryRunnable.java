/*
 * Retry step for the SDK registration: each run resends the init request and then hands control
 * back to the activity's scheduleInitRetry.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.WifiSdk;

final class InitRetryRunnable implements Runnable {
        final WifiManagerBaseActivity activity;

        InitRetryRunnable(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Sends the SDK init request first, then schedules the next try.
         */
        @Override
        public final void run() {
            WifiSdk.getInstance().sendInitRequest();
            activity.scheduleInitRetry();
        }
    }
