/*
 * Moves the speed test from download to upload, working in order on the activity's shared timer,
 * sampler task and paused flag.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

/**
 * Ends the download phase: stops the sampler, shows the download's peak and starts the upload
 * phase, which ResetSpeedTestUiTask ends 8 s later.
 */
final class TimeoutRunnable implements Runnable {
    final WifiSpeedActivity activity;

    TimeoutRunnable(WifiSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        WifiSpeedActivity.markFinished(activity);
        // Both the timer and its task are cancelled so no more download samples change the views.
        activity.timer.cancel();
        activity.speedTask.cancel();
        activity.rxCountText.setText(String.valueOf(activity.rxTotal));
        activity.rxCountText.setVisibility(View.VISIBLE);
        activity.maxText.setVisibility(View.VISIBLE);
        activity.startLabel.setSelected(false);
        activity.statusText.setSelected(true);
        // Must be false before the upload starts: UploadTestRunnable samples only while paused is
        // false.
        activity.paused = false;
        WifiSpeedActivity.startUploadTest(activity);
        new Thread(new UploadPollingTask(activity)).start();
        // Posted through the start button's handler, so the reset runs on the UI thread 8000 ms
        // later.
        activity.startButton.postDelayed(new ResetSpeedTestUiTask(this), 8000L);
    }
}
