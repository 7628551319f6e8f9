/*
 * Cancel button of the unbind confirm dialog: resetClickable runs before the dialog closes, so
 * backing out leaves the screen as a failed unbind does.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

/**
 * Runs resetClickable, the same action used after a failed unbind, then closes the dialog.
 */
final class UnbindShopCancelListener implements View.OnClickListener {
    final ShopManagerActivity activity;
    final ConfirmDialog dialog;

    UnbindShopCancelListener(ShopManagerActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ShopManagerActivity.resetClickable(this.activity);
        this.dialog.dismiss();
    }
}
