/*
 * Runs on the UI thread from PhoneRegisterHandler's catch path. It returns the send-code button to
 * the state VerifyCountdownTimer.onFinish leaves: enabled, white text, countdown hidden, send-code
 * label.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

/**
 * Runnable to reset the send-code button after an error.
 */
final class ResetVerifyButtonOnErrorRunnable implements Runnable {

    final PhoneRegisterHandler handler;

    ResetVerifyButtonOnErrorRunnable(PhoneRegisterHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void run() {
        // The timer is cancelled first, so a later tick cannot disable the button again.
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
