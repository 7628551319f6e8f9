/*
 * Keeps the two logo-level boxes exclusive from the level-zero side. Checking sets newLogoLevel to
 * 0, makes logoLevelZeroBox unclickable so a tap cannot clear it, and unchecks logoLevelOneBox.
 * Unchecking makes logoLevelZeroBox clickable again.
 */
package com.lorleza.wifiguard.activity;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

final class ChangeGroupInfoTypeZeroCheckListener implements OnCheckedChangeListener {


	final ChangeGroupInfoActivity activity;


	ChangeGroupInfoTypeZeroCheckListener(
			ChangeGroupInfoActivity changeGroupInfoActivity) {
		activity=changeGroupInfoActivity;
	}


	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			activity.newLogoLevel = 0;
			activity.logoLevelZeroBox.setClickable(false);
			// The guard avoids a setChecked call, and the listener events it fires, when the other
			// box is already clear.
			if (activity.logoLevelOneBox.isChecked()) {
				activity.logoLevelOneBox.setChecked(false);
			}
		} else {
			activity.logoLevelZeroBox.setClickable(true);
		}
	}
}
