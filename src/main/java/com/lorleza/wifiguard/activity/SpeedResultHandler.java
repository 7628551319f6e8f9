/*
 * Updates the speed gauge from messages. Both what 2 and what 3 rotate the needle to currentSpeed
 * and display it. Message 2 keeps rxTotal as the highest speed seen, and 3 does the same for
 * txTotal.
 */
package com.lorleza.wifiguard.activity;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

final class SpeedResultHandler extends Handler {
        // Reference to the activity
        private final WeakReference<WifiSpeedActivity> activityRef;

        public SpeedResultHandler(WifiSpeedActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message message) {
            // A collected activity makes the handler ignore the message, so queued messages never
            // keep the activity alive.
            WifiSpeedActivity activity = activityRef.get();
            int what = message.what;
            if (activity != null) {
                switch (what) {
                    case 2:
                        WifiSpeedActivity.rotateNeedle(activity, Double.parseDouble(activity.currentSpeed + ""));
                        activity.speedValue.setText(String.valueOf(activity.currentSpeed));
                        // This keeps a running maximum: speeds 4, 7 and then 5 leave rxTotal at 7.
                        // Other what values are ignored.
                        if (activity.rxTotal < activity.currentSpeed) {
                            activity.rxTotal = activity.currentSpeed;
                        }
                        break;
                    case 3:
                        WifiSpeedActivity.rotateNeedle(activity, Double.parseDouble(activity.currentSpeed + ""));
                        activity.speedValue.setText(String.valueOf(activity.currentSpeed));
                        if (activity.txTotal < activity.currentSpeed) {
                            activity.txTotal = activity.currentSpeed;
                        }
                        break;
                }
            }
        }
    }
