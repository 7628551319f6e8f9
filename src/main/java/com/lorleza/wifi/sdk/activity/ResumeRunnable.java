package com.lorleza.wifi.sdk.activity;

final class ResumeRunnable implements Runnable {
        final WifiManagerBaseActivity activity;

        ResumeRunnable(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        /**
         * Runs the activity's resume handling when executed.
         */
        @Override
        public final void run() {
            WifiManagerBaseActivity.resetSwitchBusy(activity);
        }
    }
