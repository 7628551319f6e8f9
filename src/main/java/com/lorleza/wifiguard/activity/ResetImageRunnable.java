/*
 * Sets check icons C and D to green if they are still animating; icons whose check already
 * finished keep the colour it set.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;

final class ResetImageRunnable implements Runnable {
    final SafeCheckActivity activity;

    ResetImageRunnable(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // isIconAnimating guards each reset, so an icon that was already stopped is left as it is.
        if (SafeCheckActivity.isIconAnimating(activity.signalIconC)) {
            SafeCheckActivity.stopIconAnimation(activity.signalIconC);
            activity.signalIconC.setImageResource(R.drawable.safe_green);
        }
        if (SafeCheckActivity.isIconAnimating(activity.signalIconD)) {
            SafeCheckActivity.stopIconAnimation(activity.signalIconD);
            activity.signalIconD.setImageResource(R.drawable.safe_green);
        }
    }
}
