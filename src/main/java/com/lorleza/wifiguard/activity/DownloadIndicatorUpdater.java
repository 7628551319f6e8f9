/*
 * On the UI thread, moves the selected state in rxBars from the bar at rxLevel to the bar at
 * index, then stores index as the new rxLevel.
 */
package com.lorleza.wifiguard.activity;

import android.widget.ImageView;

final class DownloadIndicatorUpdater implements Runnable {
	final DownloadPollingTask parent;
	final int index;

	DownloadIndicatorUpdater(DownloadPollingTask parent, int index) {
		this.parent = parent;
		this.index = index;
	}

	@Override
	public void run() {
		// Both positions must be valid in rxBars; the polling task passes 0 to 2.
		ImageView newBar = parent.activity.rxBars.get(index);
		ImageView oldBar = parent.activity.rxBars.get(parent.activity.rxLevel);
		newBar.setSelected(true);
		oldBar.setSelected(false);
		parent.activity.rxLevel = index;
	}
}
