/*
 * Counts down 60 s in 1 s steps for the send-code button. Each tick keeps the button disabled and
 * grey and shows the seconds left; finishing restores the enabled white button and its label.
 */
package com.lorleza.wifiguard.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

/**
 * Countdown timer for the verification code resend button (60 seconds).
 */
final class VerifyCountdownTimer extends CountDownTimer {

    final PhoneRegisterActivity activity;

    public VerifyCountdownTimer(PhoneRegisterActivity activity) {
        super(60000, 1000);
        this.activity = activity;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Every tick reapplies the disabled state, so the button stays locked even if something
        // re-enabled it during the count.
        activity.countdownText.setVisibility(View.VISIBLE);
        activity.sendCodeButton.setEnabled(false);
        activity.sendCodeButton.setTextColor(
                activity.getResources().getColor(R.color.line_gray));
        // Integer division truncates, so 59400 ms left shows "59s".
        activity.countdownText.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public final void onFinish() {
        activity.sendCodeButton.setEnabled(true);
        activity.sendCodeButton.setTextColor(
                activity.getResources().getColor(R.color.white_color));
        activity.countdownText.setVisibility(View.INVISIBLE);
        String sendCodeText = AppContext.getInstance().getResources()
                .getString(R.string.send_code);
        activity.sendCodeButton.setText(sendCodeText);
    }
}
