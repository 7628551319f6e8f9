/*
 * Pull-to-refresh handler that allows a pull only when the content is scrolled to its top, and
 * calls the activity's onRefresh when a refresh begins.
 */
package com.lorleza.wifi.sdk.activity;

import android.os.Build;
import android.view.View;
import android.widget.AbsListView;

import com.lorleza.wifi.sdk.sd.CB;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public final class PullRefreshHandler implements CB, PtrHandler
{

	@Override
	public final boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
	{
		// View.canScrollVertically exists only from API 14, so older versions detect the top
		// position by hand.
		if (Build.VERSION.SDK_INT < 14)
		{
			if ((content instanceof AbsListView))
			{
				AbsListView absListView = (AbsListView)content;
				// An empty list counts as being at the top; otherwise the first visible position
				// must be 0 and its child's top must not be above the top padding.
				if (absListView.getChildCount() <= 0)
					return true;
				return (absListView.getFirstVisiblePosition() <= 0) && (absListView.getChildAt(0).getTop() >= absListView.getPaddingTop());
			}
			return content.getScrollY() <= 0;
		}
		return !content.canScrollVertically(-1);
	}

	final WifiManagerActivity activity;
	
	public PullRefreshHandler(WifiManagerActivity wifimanageractivity) {
		activity = wifimanageractivity;
	}

	@Override
	public final void onRefreshBegin(PtrFrameLayout ptrframelayout) {
		activity.onRefresh();
	}
}
