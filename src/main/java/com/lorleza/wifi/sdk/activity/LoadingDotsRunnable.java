/*
 * Animates the connecting text by writing one to three dots and scheduling activity.dotsRunnable
 * on the SDK handler every 300 ms.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.WifiSdk;

final class LoadingDotsRunnable implements Runnable {
        final WifiManagerBaseActivity activity;

        LoadingDotsRunnable(WifiManagerBaseActivity activity1) {
            activity = activity1;
        }

        @Override
        public final void run() {
            // A null text view ends the loop, because the method returns before anything is
            // reposted.
            if (activity.connectingDotText == null) {
                return;
            }
            // dotIndex cycles 0, 1, 2, giving one, two or three dots.
            activity.dotIndex = (1 + activity.dotIndex) % 3;
            StringBuilder builder = new StringBuilder();
            // Appends dotIndex + 1 dots; for example, from dotIndex 2 the next run wraps to 0 and
            // shows a single dot.
            for (int i = 0; i <= activity.dotIndex; i++) {
				builder.append(".");
			}
            activity.connectingDotText.setText(builder.toString());
            // Reposts dotsRunnable, not this instance, after 300 ms.
            WifiSdk.getInstance().handler.postDelayed(activity.dotsRunnable, 300L);
        }
    }
