/*
 * Runs a 60-second countdown that ticks each second. While it runs, the get-code button stays
 * disabled and grey and a label shows the seconds left; when it finishes, the button is enabled
 * again, recoloured and given back its default text.
 */
package com.lorleza.wifiguard.activity;

import android.os.CountDownTimer;
import android.view.View;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

final class BindingPhoneCountdownTimer extends CountDownTimer {

	final BindingPhoneActivity activity;


	public BindingPhoneCountdownTimer(
			BindingPhoneActivity bindingPhoneActivity) {
		// 60000 ms in total, with one tick every 1000 ms.
		super(60000, 1000);
		activity=bindingPhoneActivity;
	}

	@Override
	public final void onTick(long millisUntilFinished) {
		activity.countdownText.setVisibility(View.VISIBLE);
		activity.getCodeButton.setEnabled(false);
		activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.text_grey_claro));
		// Integer division truncates, so with 59400 ms left the label reads "59s".
		activity.countdownText.setText((millisUntilFinished / 1000)
				+ "s");
	}

	@Override
	public final void onFinish() {
		// These are the same restore steps the two reset runnables take, except for cancel(),
		// which is not needed once the timer has ended.
		activity.getCodeButton.setEnabled(true);
		activity.getCodeButton.setTextColor(activity.getResources().getColor(R.color.text_choose_color));
		activity.countdownText.setVisibility(View.INVISIBLE);
		String str = AppContext.getInstance().getResources().getString(R.string.get_verify_code);
		activity.getCodeButton.setText(str);
	}
}
