/*
 * Stops the code countdown, enables and recolours the get-code button, restores its default text
 * and hides the countdown label. BindingPhoneHandler posts it to the UI thread when a
 * verification-code error cannot be read as JSON.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

final class BindingPhoneErrorResetRunnable implements Runnable {
	

	final BindingPhoneHandler handler;

	BindingPhoneErrorResetRunnable(BindingPhoneHandler bindingPhoneHandler) {
		handler=bindingPhoneHandler;
	}


	@Override
	public final void run() {
		// Cancelling first keeps a pending onTick from disabling the button again right after it
		// is restored.
		handler.activity.countDownTimer.cancel();
		handler.activity.getCodeButton.setEnabled(true);
		handler.activity.getCodeButton.setTextColor(handler.activity.getResources().getColor(R.color.text_choose_color));
		handler.activity.countdownText.setVisibility(View.INVISIBLE);
		String str = AppContext.getInstance().getResources().getString(R.string.get_verify_code);
		handler.activity.getCodeButton.setText(str);
	}
}
