/*
 * Runnable wrapper, so the activity's hideInfoArea can be posted or delayed on a handler.
 */
package com.lorleza.wifi.sdk.activity;

final class HideInfoAreaRunnable implements Runnable {
        final WifiManagerBaseActivity activity;

        HideInfoAreaRunnable(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Only hides the activity's info area.
         */
        @Override
        public final void run() {
            activity.hideInfoArea();
        }
    }
