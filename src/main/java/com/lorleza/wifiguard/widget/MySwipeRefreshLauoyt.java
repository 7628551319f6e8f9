/*
 * A SwipeRefreshLayout whose pull check can follow a view given through setViewGroup. For an
 * AbsListView, refresh is blocked while the first visible row is past position 0 or the top row
 * sits above the top padding. Other views, or none, use the default check.
 */
package com.lorleza.wifiguard.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;

public class MySwipeRefreshLauoyt extends SwipeRefreshLayout {
	public MySwipeRefreshLauoyt(Context context) {
		super(context);
	}

	public MySwipeRefreshLauoyt(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public final boolean canChildScrollUp() {
		if (viewGroup != null) {
			if (viewGroup instanceof AbsListView) {
				// An empty list returns false, so a pull always starts a refresh.
				return ((AbsListView) viewGroup).getChildCount() > 0
						&& (((AbsListView) viewGroup).getFirstVisiblePosition() > 0 || ((AbsListView) viewGroup).getChildAt(0).getTop() < ((AbsListView) viewGroup).getPaddingTop());
			} else {
				return super.canChildScrollUp();
			}
		} else {
			return super.canChildScrollUp();
		}
	}
	public void setViewGroup(View viewGroup) {
		this.viewGroup = viewGroup;
	}

	private View viewGroup;
}
