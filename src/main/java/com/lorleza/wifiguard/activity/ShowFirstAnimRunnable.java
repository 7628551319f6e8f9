/*
 * Loads the alpha animation from resources and starts it on mImageScanL1; because it touches a
 * view, it belongs on the UI thread.
 */
package com.lorleza.wifiguard.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorleza.wifiguard.R;

final class ShowFirstAnimRunnable implements Runnable {
    final ScanWifiActivity activity;

    ShowFirstAnimRunnable(ScanWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // A fresh Animation object is loaded on each run, so it is not shared with
        // ShowSecondAnimRunnable.
        Animation anim = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.animation_alpha);
        activity.mImageScanL1.startAnimation(anim);
    }
}
