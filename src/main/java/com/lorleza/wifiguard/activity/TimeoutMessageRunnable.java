package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

final class TimeoutMessageRunnable implements Runnable {
    final SafeCheckActivity activity;

    TimeoutMessageRunnable(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Fixed 10 s delay, then message 5 lets the handler settle icon E before the result at
        // 10.5 s.
        SystemClock.sleep(10000L);
        activity.stateReceiver.sendEmptyMessage(5);
    }
}
