/*
 * Click handler for the second entry of the more-menu popup. The fragment's moreAction value,
 * written when the popup was opened, picks the action: 0 opens login and 1 runs the optimize step.
 */
package com.lorleza.wifiguard.fragment;

import android.view.View;

import com.lorleza.wifiguard.activity.LoginActivity;
import com.lorleza.wifiguard.widget.StatusBarPopupWindow;

final class LoginPopupListener implements View.OnClickListener {
    final OptimizeMoreMenuListener outer;
    final StatusBarPopupWindow popup;

    LoginPopupListener(OptimizeMoreMenuListener optimizeMoreMenuListener, StatusBarPopupWindow statusBarPopupWindow) {
        outer = optimizeMoreMenuListener;
        popup = statusBarPopupWindow;
    }

    @Override
    public final void onClick(View v) {
        // Any other moreAction value starts nothing, but the popup is still dismissed.
        if (outer.fragment.moreAction == 0) {
            LoginActivity.start(outer.fragment.getActivity());
        } else if (outer.fragment.moreAction == 1) {
            OptimizeFragment.performOptimizeAction(outer.fragment);
        }
        popup.dismiss();
    }
}
