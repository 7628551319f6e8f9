/*
 * UI-thread task, posted by onWifiFound, that shows a long toast with the found-recommended-Wi-Fi
 * message; wifiCount is the string's format argument, so a count of 3 fills the placeholder with
 * 3.
 */
package com.lorleza.wifi.sdk.activity;

import android.widget.Toast;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.util.AppUtils;

final class RecommendedToastRunnable implements Runnable {
        final WifiManagerListener listener;
        final int wifiCount;

        RecommendedToastRunnable(WifiManagerListener wifimanagerlistener, int i) {
            listener = wifimanagerlistener;
            wifiCount = i;
        }

        @Override
        public final void run() {
            AppUtils.showToast(listener.activity.getString(R.string.lorleza_sdk_toast_info_found_recommended_wifi, wifiCount),
                    Toast.LENGTH_LONG);
        }
    }
