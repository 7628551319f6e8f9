package com.lorleza.wifiguard.activity;

import android.view.animation.Animation;

final class StartAnimationsRunnable implements Runnable {
    final LoadAnimationsRunnable loader;
    final Animation anim1;
    final Animation anim2;
    final Animation anim3;
    final Animation anim4;
    final Animation anim5;
    final Animation anim6;

    /**
     * anim1 to anim6 must be given in load order, 7_1 to 7_6. They map one-to-one onto signalRing3
     * to signalRing8.
     */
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
        // All six old animations are cleared before any new one starts. The rings then restart
        // together instead of overlapping a previous run.
        ScanWifiActivity.clearViewAnimation(loader.activity.signalRing3);
        ScanWifiActivity.clearViewAnimation(loader.activity.signalRing4);
        ScanWifiActivity.clearViewAnimation(loader.activity.signalRing5);
        ScanWifiActivity.clearViewAnimation(loader.activity.signalRing6);
        ScanWifiActivity.clearViewAnimation(loader.activity.signalRing7);
        ScanWifiActivity.clearViewAnimation(loader.activity.signalRing8);

        // The pairing is fixed: anim1 goes to ring 3, and so on through anim6 to ring 8.
        loader.activity.signalRing3.startAnimation(anim1);
        loader.activity.signalRing4.startAnimation(anim2);
        loader.activity.signalRing5.startAnimation(anim3);
        loader.activity.signalRing6.startAnimation(anim4);
        loader.activity.signalRing7.startAnimation(anim5);
        loader.activity.signalRing8.startAnimation(anim6);
    }
}
