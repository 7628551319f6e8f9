/*
 * Gets the threat count from ToastUtil, holds the run to at least 2.5 s, then sends the count to
 * stateReceiver as message 1 in arg1. Because it sleeps, it blocks whatever thread runs it.
 */
package com.lorleza.wifiguard.activity;

import android.os.Message;

import com.lorleza.wifiguard.util.ToastUtil;

final class CheckResultRunnable implements Runnable {
    final SafeCheckActivity activity;

    CheckResultRunnable(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        int threatCount = ToastUtil.getScanThreatCount();
        long elapsed = System.currentTimeMillis() - startTime;
        // Example: a count that takes 900 ms is followed by a 1600 ms sleep. If the sleep is
        // interrupted, the message is still sent.
        if (elapsed <= 2500L) {
            try {
                Thread.sleep(2500L - elapsed);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        Message msg = activity.stateReceiver.obtainMessage();
        msg.what = 1;
        msg.arg1 = threatCount;
        activity.stateReceiver.sendMessage(msg);
    }
}
