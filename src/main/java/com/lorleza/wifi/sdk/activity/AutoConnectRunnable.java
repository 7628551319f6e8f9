package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.AccountManager;

final class AutoConnectRunnable implements Runnable {
        final WifiManagerBaseActivity activity;

        AutoConnectRunnable(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Skipped while switchBusy is set. Otherwise the list is refreshed, only for a logged-in
         * account.
         */
        @Override
        public final void run() {
            if (activity.switchBusy) {
                return;
            }
            if (AccountManager.getInstance().isLoggedIn()) {
                activity.startRefresh();
            }
        }
    }
