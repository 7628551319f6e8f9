/*
 * Confirm button of the unbind dialog: the unbind starts through requestUnbind and the dialog
 * closes at once, without waiting for any reply.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

/**
 * Runs requestUnbind before closing the dialog.
 */
final class UnbindShopConfirmListener implements View.OnClickListener {
    final ShopManagerActivity activity;
    final ConfirmDialog dialog;

    UnbindShopConfirmListener(ShopManagerActivity activity, ConfirmDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        ShopManagerActivity.requestUnbind(this.activity);
        this.dialog.dismiss();
    }
}
