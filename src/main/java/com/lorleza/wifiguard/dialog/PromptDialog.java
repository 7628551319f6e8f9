package com.lorleza.wifiguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorleza.wifiguard.R;

/**
 * Dialog that uses the transparent style. Its content comes only from the dialog_prompt layout.
 */
public final class PromptDialog extends Dialog {

	public PromptDialog(Context context) {
		super(context, R.style.TransparentDialog);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_prompt);
	}

}
