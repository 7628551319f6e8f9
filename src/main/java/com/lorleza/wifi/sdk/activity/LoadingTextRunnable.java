/*
 * Rotates a random tip from the lorleza_sdk_wifi_loading_info array into the loading text every 3
 * seconds. Each run picks a random index within the array's length, looks up the string resource
 * id at that index, sets the text and reposts itself on loadingLayout.
 */
package com.lorleza.wifi.sdk.activity;

import android.content.res.Resources;
import android.content.res.TypedArray;

import com.lorleza.wifi.sdk.R;

import java.util.Random;

final class LoadingTextRunnable implements Runnable {
        final WifiManagerActivity activity;

        LoadingTextRunnable(WifiManagerActivity activity1) {
            activity = activity1;
        }

        @Override
        public final void run() {
            Random random = new Random();
            TypedArray loadingInfo = activity.resources.obtainTypedArray(R.array.lorleza_sdk_wifi_loading_info);
            // nextInt needs a non-empty array and throws otherwise; with 5 entries the index is 0
            // to 4, and the same tip can come up twice in a row.
            int wifiLoadingIndex = random.nextInt(loadingInfo.length());
            loadingInfo.recycle();
            Resources resources = activity.resources;
            int arrayResId = R.array.lorleza_sdk_wifi_loading_info;
            // Stays 0 when resources or the typed array is null; getResourceId also returns this 0
            // default for an entry that is not a resource reference.
            int wifiLoadingInfoId = 0;
            if (resources != null) {
                TypedArray typedArray = resources.obtainTypedArray(arrayResId);
                if (typedArray != null) {
                    wifiLoadingInfoId = typedArray.getResourceId(wifiLoadingIndex, 0);
                    typedArray.recycle();
                }
            }
            activity.loadingInfo.setText(activity.getString(wifiLoadingInfoId));
            // Posts this same instance again, so the rotation repeats until the runnable is
            // removed from the view's queue.
            activity.loadingLayout.postDelayed(this, 3000L);
        }
    }
