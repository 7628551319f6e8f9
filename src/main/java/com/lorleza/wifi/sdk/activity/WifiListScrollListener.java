package com.lorleza.wifi.sdk.activity;

import android.widget.AbsListView;

import com.lorleza.wifi.sdk.connect.AppBroadcastManager;

final class WifiListScrollListener implements AbsListView.OnScrollListener {
		final WifiManagerBaseActivity activity;
		
		WifiListScrollListener(WifiManagerBaseActivity activity1) {
			activity = activity1;
		}

		/**
		 * Broadcasts an up-slide event each time the first visible index rises above the last one
		 * seen. For example, 2 then 3 sends one event; scrolling back sends none. lastFirstVisible keeps
		 * that index.
		 */
		@Override
		public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			if (firstVisibleItem > activity.lastFirstVisible)
				AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_up_slide");
			activity.lastFirstVisible = firstVisibleItem;
		}

		@Override
		public final void onScrollStateChanged(AbsListView abslistview, int i)
		{
		}
	}
