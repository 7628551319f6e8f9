/*
 * Popup button handler that opens AddShopActivity from the ToolFragment's activity, reached
 * through outer.outer, then closes the popup.
 */
package com.lorleza.wifiguard.fragment;

import android.view.View;

import com.lorleza.wifiguard.activity.AddShopActivity;
import com.lorleza.wifiguard.widget.StatusBarPopupWindow;

final class PopupAddShopClickListener implements View.OnClickListener {
	final StatusBarPopupWindow popup;
	final ShowMorePopupClickListener outer;
	 
	@Override
	public final void onClick(View view) {
		AddShopActivity.start2(outer.outer.getActivity());
		// Dismissed after the activity start is requested, so the popup does not stay over the new
		// screen.
		popup.dismiss();
	}
	
	PopupAddShopClickListener(ShowMorePopupClickListener outer,
			StatusBarPopupWindow popup) {
		this.outer = outer;
		this.popup = popup;
	}
}
