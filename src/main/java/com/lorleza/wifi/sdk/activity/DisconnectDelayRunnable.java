/*
 * Delayed step of DisconnectCallback; it holds the callback only to reach its activity when the
 * handler runs it.
 */
package com.lorleza.wifi.sdk.activity;

final class DisconnectDelayRunnable implements Runnable {
        final DisconnectCallback callback;

        DisconnectDelayRunnable(DisconnectCallback callback) {
            this.callback = callback;
        }

        /**
         * Runs 500 ms after the disconnect is confirmed and hides the info area.
         */
        @Override
        public final void run() {
            callback.activity.hideInfoArea();
        }
    }
