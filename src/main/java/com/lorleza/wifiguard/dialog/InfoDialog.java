package com.lorleza.wifiguard.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.lorleza.wifiguard.R;

/**
 * Dialog that uses the transparent style. Its content comes only from the dialog_info layout.
 */
public final class InfoDialog extends Dialog {
	
	public InfoDialog(Context context) {
		super(context, R.style.TransparentDialog);
		
	}
	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_info);
	}

}
