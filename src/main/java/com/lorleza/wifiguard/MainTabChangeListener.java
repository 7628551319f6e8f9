/*
 * Turns a checked tab into a page switch: the index of the checked button among the bar's children
 * is the page shown, and false skips the scroll animation.
 */
package com.lorleza.wifiguard;

import android.widget.RadioGroup;

/**
 * A checked tab shows the page at the tab's position in the bar.
 */
final class MainTabChangeListener implements RadioGroup.OnCheckedChangeListener {

	final MainActivity activity;

	MainTabChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// When a swipe has just checked the tab, this asks for the page that is already shown.
		activity.pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
	}
}
