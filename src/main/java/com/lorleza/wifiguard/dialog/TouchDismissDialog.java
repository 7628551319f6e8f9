package com.lorleza.wifiguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;

import com.lorleza.wifiguard.R;

/**
 * Opaque dialog that closes on any touch its views do not consume.
 */
public final class TouchDismissDialog extends Dialog {
	public TouchDismissDialog(Context context) {
		super(context, R.style.OpaqueDialog);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceStat) {
		super.onCreate(savedInstanceStat);
		setContentView(R.layout.dialog);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// Returning true marks the touch as handled after the dialog is dismissed.
		this.dismiss();
		return true;
	}
}
