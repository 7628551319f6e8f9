/*
 * Loads six alpha animations from resources and marks each to keep its end state. It then posts a
 * StartAnimationsRunnable to mImageScanL3, so the views are started on the UI thread, and sleeps
 * for 1 s.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorleza.wifiguard.R;

final class LoadAnimationsRunnable implements Runnable {
    final ScanWifiActivity activity;

    LoadAnimationsRunnable(ScanWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Animation anim1 = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.animation_alpha_7_1);
        Animation anim2 = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.animation_alpha_7_2);
        Animation anim3 = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.animation_alpha_7_3);
        Animation anim4 = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.animation_alpha_7_4);
        Animation anim5 = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.animation_alpha_7_5);
        Animation anim6 = AnimationUtils.loadAnimation(
                activity.getApplicationContext(), R.anim.animation_alpha_7_6);
        // Without fill-after, each icon would jump back to its starting alpha when its animation
        // ends.
        anim1.setFillAfter(true);
        anim2.setFillAfter(true);
        anim3.setFillAfter(true);
        anim4.setFillAfter(true);
        anim5.setFillAfter(true);
        anim6.setFillAfter(true);
        // View.post hands the start to the UI thread, so the views are only touched there; anim1
        // to anim6 go to L3 to L8 in that order.
        activity.mImageScanL3.post(
                new StartAnimationsRunnable(this, anim1, anim2, anim3, anim4, anim5, anim6));
        // The sleep comes after posting, so it delays only this runner's return, not the
        // animations.
        SystemClock.sleep(1000L);
    }
}
