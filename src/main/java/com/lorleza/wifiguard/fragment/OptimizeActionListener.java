/*
 * Confirm handler for a ConfirmDialog. It runs the fragment's optimize step, then closes the
 * dialog.
 */
package com.lorleza.wifiguard.fragment;

import android.view.View;

import com.lorleza.wifiguard.dialog.ConfirmDialog;

final class OptimizeActionListener implements View.OnClickListener {
    final OptimizeFragment fragment;
    final ConfirmDialog dialog;

    OptimizeActionListener(OptimizeFragment optimizeFragment, ConfirmDialog confirmDialog) {
        fragment = optimizeFragment;
        dialog = confirmDialog;
    }

    @Override
    public final void onClick(View v) {
        // Optimize runs before dismiss, so the dialog stays on screen until that call returns.
        OptimizeFragment.performOptimize(fragment);
        dialog.dismiss();
    }
}
