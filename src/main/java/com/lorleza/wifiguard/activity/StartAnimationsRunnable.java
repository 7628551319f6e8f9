/*
 * LoadAnimationsRunnable posts this through View.post, so it runs on the UI thread. It gives icons
 * L3 to L8 random images, then starts the six preloaded animations on them, one per view.
 */
package com.lorleza.wifiguard.activity;

import android.view.animation.Animation;

final class StartAnimationsRunnable implements Runnable {
    /**
     * The loader is kept only to reach its activity's views.
     */
    final LoadAnimationsRunnable loader;
    /**
     * anim1 to anim6 are started on L3 to L8 in order; changing that order changes which animation
     * resource each icon plays.
     */
    final Animation anim1;
    final Animation anim2;
    final Animation anim3;
    final Animation anim4;
    final Animation anim5;
    final Animation anim6;

    StartAnimationsRunnable(LoadAnimationsRunnable loader,
                            Animation anim1, Animation anim2, Animation anim3,
                            Animation anim4, Animation anim5, Animation anim6) {
        this.loader = loader;
        this.anim1 = anim1;
        this.anim2 = anim2;
        this.anim3 = anim3;
        this.anim4 = anim4;
        this.anim5 = anim5;
        this.anim6 = anim6;
    }

    @Override
    public final void run() {
        // Each of the six Wi-Fi icons gets a random colour before they start together.
        ScanWifiActivity.setRandomIcon(loader.activity.mImageScanL3);
        ScanWifiActivity.setRandomIcon(loader.activity.mImageScanL4);
        ScanWifiActivity.setRandomIcon(loader.activity.mImageScanL5);
        ScanWifiActivity.setRandomIcon(loader.activity.mImageScanL6);
        ScanWifiActivity.setRandomIcon(loader.activity.mImageScanL7);
        ScanWifiActivity.setRandomIcon(loader.activity.mImageScanL8);

        // Animations start only after all six icons are set, so no icon animates with its old
        // image.
        loader.activity.mImageScanL3.startAnimation(anim1);
        loader.activity.mImageScanL4.startAnimation(anim2);
        loader.activity.mImageScanL5.startAnimation(anim3);
        loader.activity.mImageScanL6.startAnimation(anim4);
        loader.activity.mImageScanL7.startAnimation(anim5);
        loader.activity.mImageScanL8.startAnimation(anim6);
    }
}
