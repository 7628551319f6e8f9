/*
 * Click handler that only dismisses the ConfirmDialog it was built with.
 */
package com.lorleza.wifiguard.fragment;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class DismissDialogClickListener implements View.OnClickListener {

	final OptimizeFragment outer;
	final ConfirmDialog dialog;

	final public void onClick(View view) {
		dialog.dismiss();
	}

	DismissDialogClickListener(OptimizeFragment outer, ConfirmDialog dialog) {
		this.outer = outer;
		this.dialog = dialog;
	}
}
