/*
 * Sets the activity's finished flag from a host check, or to true when no network is available. It
 * then waits until at least 2 s have passed and sends empty message 3, so icon C is set from that
 * flag.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.util.ToastUtil;

final class CheckStatusRunnable implements Runnable {
    final SafeCheckActivity activity;

    CheckStatusRunnable(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        long startTime = System.currentTimeMillis();
        if (activity.mNetworkAvailable) {
            activity.finished = ToastUtil.checkHosts(ApiUrls.hosts);
        } else {
            activity.finished = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // Example: a 500 ms host check is padded by a 1500 ms sleep.
        if (elapsed < 2000L) {
            SystemClock.sleep(2000L - elapsed);
        }
        activity.stateReceiver.sendEmptyMessage(3);
    }
}
