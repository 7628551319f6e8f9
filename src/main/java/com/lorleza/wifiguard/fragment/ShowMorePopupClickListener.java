/*
 * Shows the add-shop popup near the top of the screen when the view is tapped. It records the
 * "moreAddShop" preference, inflates the popup layout, shows it at the status-bar offset and wires
 * close and add-shop buttons to handlers.
 */
package com.lorleza.wifiguard.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.widget.StatusBarPopupWindow;

final class ShowMorePopupClickListener implements View.OnClickListener {

	final ToolFragment outer;

	@Override
	public final void onClick(View view) {
		// The flag is saved to preferences before the popup is built.
		PrefsUtils.put(AppContext.getInstance(), "moreAddShop", true);

		ImageView btnClose;
		TextView btnAddShop;
		View v = View.inflate(AppContext.getInstance(),
				R.layout.popup_window_add_shop, null);
		// The status-bar height becomes the y offset, so the popup is placed just below the status
		// bar.
		int yOffset = ToastUtil.getStatusBarHeight(outer.getActivity());
		StatusBarPopupWindow popup = new StatusBarPopupWindow(
				outer.getActivity(), v);
		popup.setTouchable(true);
		popup.setBackgroundDrawable(new BitmapDrawable());
		// 状态栏位置
		popup.showAtLocation(outer.anchorView, Gravity.NO_GRAVITY, 0, yOffset);
		btnClose = (ImageView) v.findViewById(R.id.close);
		btnAddShop = (TextView) v.findViewById(R.id.shop_add);
		v.findViewById(R.id.tv_hint);

		// Both handlers receive this listener and the popup, so either one can dismiss it.
		btnClose.setOnClickListener(new PopupCloseClickListener(this, popup));
		btnAddShop.setOnClickListener(new PopupAddShopClickListener(this, popup));

	}

	ShowMorePopupClickListener(ToolFragment outer) {
		this.outer = outer;
	}
}
