/*
 * Applies the safety check's progress to the views, chosen by message code. Codes 0 and 99 copy
 * detailSpan into the result text, 1 to 5 stop the animation of signal icons A to E and set each
 * green or red, and 100 stops the scan image and shows the result. Each red icon is also added to
 * threatIcons, so that list gathers the checks shown as failing; code 2 also starts the next
 * background check.
 */
package com.lorleza.wifiguard.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorleza.wifiguard.R;

import java.lang.ref.WeakReference;

/**
 * Handler: processes animation/state messages for SafeCheckActivity.
 * The activity is additionally held through a WeakReference.
 */
final class SafeCheckHandler extends Handler {

    final SafeCheckActivity activity;
    /**
     * Views and flags are read through this weak reference, while animation stops go through the
     * strong activity field.
     */
    private final WeakReference<SafeCheckActivity> activityRef;

    public SafeCheckHandler(SafeCheckActivity outer, SafeCheckActivity activity) {
        this.activity = outer;
        this.activityRef = new WeakReference<SafeCheckActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        SafeCheckActivity activity = activityRef.get();
        switch (msg.what) {
            case 0:
                activity.mTextResultDetail.setText(activity.detailSpan);
                break;

            // arg1 holds the threat count from CheckResultRunnable: 0 shows green, and any other
            // value, negative included, shows red.
            case 1:
                SafeCheckActivity.stopIconAnimation(this.activity.signalIconA);
                if (msg.arg1 == 0) {
                    activity.signalIconA.setImageResource(R.drawable.safe_green);
                } else {
                    activity.signalIconA.setImageResource(R.drawable.safe_red);
                    activity.threatIcons.add(activity.signalIconA);
                }
                break;

            case 2:
                SafeCheckActivity.stopIconAnimation(this.activity.signalIconB);
                // Here an available network shows red; the flag is read when the message is
                // handled, not when it was sent.
                if (activity.mNetworkAvailable) {
                    activity.signalIconB.setImageResource(R.drawable.safe_red);
                    activity.threatIcons.add(activity.signalIconB);
                } else {
                    activity.signalIconB.setImageResource(R.drawable.safe_green);
                }
                // Only case 2 starts check C.
                SafeCheckActivity.startBackgroundCheck(this.activity);
                break;

            case 3:
                SafeCheckActivity.stopIconAnimation(this.activity.signalIconC);
                // finished comes from CheckStatusRunnable: it is true when checkHosts returned
                // true or when there was no network.
                if (activity.finished) {
                    activity.signalIconC.setImageResource(R.drawable.safe_green);
                } else {
                    activity.signalIconC.setImageResource(R.drawable.safe_red);
                    activity.threatIcons.add(activity.signalIconC);
                }
                break;

            case 4:
                SafeCheckActivity.stopIconAnimation(this.activity.signalIconD);
                // animating holds the isArpSafe result stored by LoadScanRunnable; true shows
                // green.
                if (activity.animating) {
                    activity.signalIconD.setImageResource(R.drawable.safe_green);
                } else {
                    activity.signalIconD.setImageResource(R.drawable.safe_red);
                    activity.threatIcons.add(activity.signalIconD);
                }
                break;

            case 5:
                SafeCheckActivity.stopIconAnimation(this.activity.signalIconE);
                // Same test as case 2, but nothing further is started.
                if (activity.mNetworkAvailable) {
                    activity.signalIconE.setImageResource(R.drawable.safe_red);
                    activity.threatIcons.add(activity.signalIconE);
                } else {
                    activity.signalIconE.setImageResource(R.drawable.safe_green);
                }
                break;

            case 99:
                activity.mTextResultDetail.setText(activity.detailSpan);
                break;

            case 100:
                // The animation is cleared before the view is hidden, and showResult runs with the
                // final 100% text already set.
                activity.mImageScan.clearAnimation();
                activity.mTextResultDetail.setText(activity.detailSpan);
                activity.mImageScan.setVisibility(View.INVISIBLE);
                SafeCheckActivity.showResult(activity);
                break;

            default:
                break;
        }
    }
}
