/*
 * Builds and shows a fresh more-menu popup below the status bar on each click, and wires its
 * entries to small listener classes that share the one popup window. The fragment's
 * optimizeEnabled flag picks the label of the second entry. It also writes the fragment's
 * moreAction (1 or 0), which LoginPopupListener reads on tap to choose between optimize and login.
 * The add-shop entry is hidden, so the close button and the second entry are the entries a user
 * can tap.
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

final class OptimizeMoreMenuListener implements View.OnClickListener {
    final OptimizeFragment fragment;

    OptimizeMoreMenuListener(OptimizeFragment optimizeFragment) {
        fragment = optimizeFragment;
    }

    @Override
    public final void onClick(View v) {
        // The moreAddShop preference is set to true on every open, before the popup is built.
        PrefsUtils.putBoolean(AppContext.getInstance(), "moreAddShop", true);
        View popupView = View.inflate(AppContext.getInstance(), R.layout.more_menu_popup,
                null);
        int top = ToastUtil.getStatusBarHeight(fragment.getActivity());
        StatusBarPopupWindow popupWindow = new StatusBarPopupWindow(fragment.getActivity(), popupView);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Placed with no gravity at x 0 and y equal to the status-bar height, so the popup's top
        // sits just under the status bar.
        popupWindow.showAtLocation(fragment.anchorView, Gravity.NO_GRAVITY, 0, top);
        ImageView close = (ImageView) popupView.findViewById(R.id.cancel_btn);
        TextView addShop = (TextView) popupView.findViewById(R.id.title_add_shop);
        TextView login = (TextView) popupView.findViewById(R.id.login_title);
        // The add-shop entry still gets a listener below, but it is hidden at this point.
        addShop.setVisibility(View.GONE);
        if (fragment.optimizeEnabled) {
            login.setText(fragment.resources.getString(R.string.start_optimize));
            fragment.moreAction = 1;
        } else {
            login.setText(fragment.resources.getString(R.string.login_title));
            fragment.moreAction = 0;
        }
        close.setOnClickListener(new PopupDismissListener(this, popupWindow));
        addShop.setOnClickListener(new AddShopPopupListener(this, popupWindow));
        login.setOnClickListener(new LoginPopupListener(this, popupWindow));
    }
}
