/*
 * Sleeps the calling thread three seconds, posts SplashToastRunnable to the UI thread and finishes
 * SplashActivity. The toast uses the application context, so it still shows although finish
 * follows right after the post.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

final class SplashFinishRunnable implements Runnable {
    final SplashActivity activity;

    SplashFinishRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SystemClock.sleep(3000);
        this.activity.runOnUiThread(new SplashToastRunnable(this));
        this.activity.finish();
    }
}
