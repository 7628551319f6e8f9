/*
 * Close-button handler for the more-menu popup that only dismisses the popup window it was built
 * with.
 */
package com.lorleza.wifiguard.fragment;

import android.view.View;

import com.lorleza.wifiguard.widget.StatusBarPopupWindow;

/**
 * One instance is created for each popup shown, so each closes only its own window.
 */
final class PopupDismissListener implements View.OnClickListener {
    final OptimizeMoreMenuListener outer;
    final StatusBarPopupWindow popup;

    PopupDismissListener(OptimizeMoreMenuListener optimizeMoreMenuListener, StatusBarPopupWindow statusBarPopupWindow) {
        outer = optimizeMoreMenuListener;
        popup = statusBarPopupWindow;
    }

    @Override
    public final void onClick(View v) {
        popup.dismiss();
    }
}
