/*
 * Keeps the two logo-level boxes exclusive from the level-one side. Checking sets newLogoLevel to
 * 1, makes logoLevelOneBox unclickable so a tap cannot clear it, and unchecks logoLevelZeroBox.
 * Unchecking makes logoLevelOneBox clickable again.
 */
package com.lorleza.wifiguard.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class ChangeGroupInfoTypeOneCheckListener implements OnCheckedChangeListener {

	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoTypeOneCheckListener(
			ChangeGroupInfoActivity changeGroupInfoActivity) {
		activity=changeGroupInfoActivity;
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.newLogoLevel = 1;
			activity.logoLevelOneBox.setClickable(false);
			// The guard avoids a setChecked call, and the listener events it fires, when the other
			// box is already clear.
			if (activity.logoLevelZeroBox.isChecked()) {
				activity.logoLevelZeroBox.setChecked(false);
			}
		} else {
			activity.logoLevelOneBox.setClickable(true);
		}
	}
}
