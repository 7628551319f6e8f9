/*
 * TimerTask that calls WifiSpeedActivity.sampleRxSpeed on each tick of the speed screen's timer.
 */
package com.lorleza.wifiguard.activity;

import java.util.TimerTask;

/**
 * The speed test's download sampler, run by the screen's timer.
 */
final class RxSamplerTask extends TimerTask {
    final WifiSpeedActivity activity;

    RxSamplerTask(WifiSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Runs on the timer's thread, not the UI thread.
        WifiSpeedActivity.sampleRxSpeed(activity);
    }
}
