/*
 * Cancels the code countdown, hides its label and gives the get-code button back its enabled
 * state, colour and default text. BindingPhoneHandler posts it to the UI thread when the error
 * JSON has a non-positive status or an empty detail.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

final class BindingPhoneResetButtonRunnable implements Runnable {
	

	final BindingPhoneHandler handler;

	BindingPhoneResetButtonRunnable(BindingPhoneHandler bindingPhoneHandler) {
		handler=bindingPhoneHandler;
	}



	@Override
	public final void run() {	
		// Cancel comes first so that a later tick cannot disable the button again.
		handler.activity.countDownTimer.cancel();
		handler.activity.getCodeButton.setEnabled(true);
		handler.activity.getCodeButton.setTextColor(handler.activity.getResources().getColor(R.color.text_choose_color));
		handler.activity.countdownText.setVisibility(View.INVISIBLE);
		String str = AppContext.getInstance().getResources().getString(R.string.get_verify_code);
		handler.activity.getCodeButton.setText(str);
	}
}
