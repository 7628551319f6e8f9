/*
 * Returns the send-code button to its ready state, step for step as
 * ResetVerifyButtonOnErrorRunnable does. PhoneRegisterHandler posts it when an error JSON parses
 * but has no positive status or no detail.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

/**
 * Runnable to reset the send-code button on error.
 */
final class ResetVerifyButtonRunnable implements Runnable {

    final PhoneRegisterHandler handler;

    ResetVerifyButtonRunnable(PhoneRegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Cancelling before re-enabling stops a pending onTick from turning the button grey again.
        handler.activity.countdownTimer.cancel();
        handler.activity.sendCodeButton.setEnabled(true);
        handler.activity.sendCodeButton.setTextColor(
                handler.activity.getResources().getColor(R.color.white_color));
        handler.activity.countdownText.setVisibility(View.INVISIBLE);
        String sendCodeText = AppContext.getInstance().getResources()
                .getString(R.string.send_code);
        handler.activity.sendCodeButton.setText(sendCodeText);
    }
}
