/*
 * Click handler for the add-shop entry of the more-menu popup. It opens the add-shop screen from
 * the popup's fragment, then closes the popup.
 */
package com.lorleza.wifiguard.fragment;

import android.view.View;

import com.lorleza.wifiguard.activity.AddShopActivity;
import com.lorleza.wifiguard.widget.StatusBarPopupWindow;

final class AddShopPopupListener implements View.OnClickListener {
    final OptimizeMoreMenuListener outer;
    final StatusBarPopupWindow popup;

    AddShopPopupListener(OptimizeMoreMenuListener optimizeMoreMenuListener, StatusBarPopupWindow statusBarPopupWindow) {
        outer = optimizeMoreMenuListener;
        popup = statusBarPopupWindow;
    }

    @Override
    public final void onClick(View v) {
        // The activity is taken from the fragment of the menu listener that built this popup.
        AddShopActivity.start2(outer.fragment.getActivity());
        popup.dismiss();
    }
}
