/*
 * Does what ShowFirstAnimRunnable does, but for mImageScanL2: it loads the alpha animation and
 * starts it on that view, which belongs on the UI thread.
 */
package com.lorleza.wifiguard.activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorleza.wifiguard.R;

final class ShowSecondAnimRunnable implements Runnable {
    final ScanWifiActivity activity;

    ShowSecondAnimRunnable(ScanWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Animation anim = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.animation_alpha);
        activity.mImageScanL2.startAnimation(anim);
    }
}
