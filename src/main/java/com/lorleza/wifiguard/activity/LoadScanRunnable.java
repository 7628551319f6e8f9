/*
 * Runs ToastUtil.isArpSafe and stores the result in the activity's animating field. It pads the
 * run to 8.5 s, then sends message 4, on which a true value shows icon D green.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

import com.lorleza.wifiguard.util.ToastUtil;

final class LoadScanRunnable implements Runnable {
    final SafeCheckActivity activity;

    LoadScanRunnable(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        activity.animating = ToastUtil.isArpSafe();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed < 8500L) {
            SystemClock.sleep(8500L - elapsed);
        }
        activity.stateReceiver.sendEmptyMessage(4);
    }
}
