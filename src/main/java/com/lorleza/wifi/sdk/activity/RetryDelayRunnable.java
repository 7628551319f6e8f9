package com.lorleza.wifi.sdk.activity;

final class RetryDelayRunnable implements Runnable {
        final RetryCallback callback;

        RetryDelayRunnable(RetryCallback retrycallback) {
            callback = retrycallback;
        }

        /**
         * Runs 500 ms after retry confirmation and hides the info area.
         */
        @Override
        public final void run() {
            callback.activity.hideInfoArea();
        }
    }
