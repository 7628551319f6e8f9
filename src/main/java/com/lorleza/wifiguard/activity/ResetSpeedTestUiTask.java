/*
 * Restores the speed test screen after a run. The needle animates back, the upload peak txTotal is
 * shown, and the start button is re-enabled with restart text. The glow then fades, and a
 * background thread shuts down the HTTP client's connections.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

// Resets the speed test screen once a test run has finished
final class ResetSpeedTestUiTask implements Runnable {
    final TimeoutRunnable owner;

    ResetSpeedTestUiTask(TimeoutRunnable parent) {
        this.owner = parent;
    }

    @Override
    public void run() {
        WifiSpeedActivity activity = owner.activity;
        // resetNeedleAngle must run first so that needleAngle holds the target before the rotation
        // from currentAngle is built.
        WifiSpeedActivity.resetNeedleAngle(activity);
        // The rotation pivots on the needle's centre (0.5, 0.5) over 1 second. setFillAfter keeps
        // the needle at its final angle.
        RotateAnimation rotateAnim = new RotateAnimation(
                activity.currentAngle, activity.needleAngle,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(1000L);
        rotateAnim.setFillAfter(true);
        activity.needle.startAnimation(rotateAnim);
        // Setting paused also ends UploadPollingTask's loop at its next check.
        activity.paused = true;
        activity.statusText.setSelected(false);
        activity.dataLayout.setVisibility(View.INVISIBLE);
        activity.txCountText.setVisibility(View.VISIBLE);
        activity.unitText.setVisibility(View.VISIBLE);
        activity.txCountText.setText(String.valueOf(activity.txTotal));
        activity.startButton.setEnabled(true);
        activity.speedValue.setText("0");
        activity.startButton.setText(AppContext.getInstance().getResources().getString(R.string.speed_test_restart));
        Animation glowAnim = new AlphaAnimation(1.0f, 0.0f);
        glowAnim.setDuration(1000L);
        glowAnim.setFillAfter(true);
        activity.glowLeft.startAnimation(glowAnim);
        activity.glowRight.setVisibility(View.INVISIBLE);
        // The connection shutdown runs on a new thread rather than on the thread running this
        // reset.
        new Thread(new ShutdownConnectionTask(this)).start();
    }
}
