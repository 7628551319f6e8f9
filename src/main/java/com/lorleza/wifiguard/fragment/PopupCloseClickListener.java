/*
 * Close-button handler for the add-shop popup built by ShowMorePopupClickListener; it only
 * dismisses that popup.
 */
package com.lorleza.wifiguard.fragment;

import android.view.View;

import com.lorleza.wifiguard.widget.StatusBarPopupWindow;

final class PopupCloseClickListener implements View.OnClickListener {
	final StatusBarPopupWindow popup;
	final ShowMorePopupClickListener outer;
	 
	@Override
	public final void onClick(View view) {
		popup.dismiss();            
	}
	
	PopupCloseClickListener(ShowMorePopupClickListener outer,
			StatusBarPopupWindow popup) {
		this.outer = outer;
		this.popup = popup;
	}
}
