/*
 * Each animation frame writes the animator's current value, as text, into the optimize screen's
 * result view, so the score shown counts up with the animation.
 */
package com.lorleza.wifiguard.activity;

import android.animation.ValueAnimator;

/**
 * Shows the optimize score as it counts up.
 */
final class ScoreAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final OptimizeWifiActivity activity;

    ScoreAnimatorListener(OptimizeWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        activity.resultText.setText(String.valueOf(animator.getAnimatedValue()));
    }
}
