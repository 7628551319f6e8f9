/*
 * On the UI thread, moves the selected state in txBars from the bar at txLevel to the bar at
 * index, then stores index as the new txLevel.
 */
package com.lorleza.wifiguard.activity;

import android.widget.ImageView;

final class UploadIndicatorUpdater implements Runnable {
	final UploadPollingTask parent;
	final int index;

	UploadIndicatorUpdater(UploadPollingTask parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void run() {
		// Both positions must be valid in txBars; the polling task passes 0 to 2.
		ImageView newBar = parent.activity.txBars.get(index);
		ImageView oldBar = parent.activity.txBars.get(parent.activity.txLevel);
		newBar.setSelected(true);
		oldBar.setSelected(false);
		parent.activity.txLevel = index;
	}
}
