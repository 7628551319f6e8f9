/*
 * Mirrors a compound button's checked state into the activity's logoLevel field: checked stores 1
 * and unchecked stores 0.
 */
package com.lorleza.wifiguard.activity;

import android.widget.CompoundButton;

final class AddGroupCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * The activity is kept so that each toggle writes straight into its state.
     */
    final AddGroupInfoActivity activity;

    AddGroupCheckListener(AddGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checker, boolean isChecked) {
        if (isChecked) {
            this.activity.logoLevel = 1;
            return;
        }

        this.activity.logoLevel = 0;
    }
}
