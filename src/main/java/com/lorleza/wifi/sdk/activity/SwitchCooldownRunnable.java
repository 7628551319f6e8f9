/*
 * Runnable that clears the activity's switch busy state through the static resetSwitchBusy, so the
 * reset can be posted on a handler.
 */
package com.lorleza.wifi.sdk.activity;

final class SwitchCooldownRunnable implements Runnable {
        final WifiManagerBaseActivity activity;

        SwitchCooldownRunnable(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Ends the switch's cooldown, so the switch takes taps again.
         */
        @Override
        public final void run() {
            WifiManagerBaseActivity.resetSwitchBusy(activity);
        }
    }
