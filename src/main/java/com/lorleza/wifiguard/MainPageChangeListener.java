/*
 * Keeps the tab bar in step with swiping: when the pager selects page i, the bar's child i is
 * checked, which needs every child of the bar to be a RadioButton in page order.
 */
package com.lorleza.wifiguard;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

/**
 * A page reached by swiping checks its tab.
 */
final class MainPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

	final MainActivity activity;

	MainPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageSelected(int position) {
		((RadioButton) activity.tabBar.getChildAt(position)).setChecked(true);
	}
}
