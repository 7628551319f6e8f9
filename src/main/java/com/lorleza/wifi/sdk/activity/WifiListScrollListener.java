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
		 * seen. For example, 2 then 3 sends one event; scrolling back sends none. stateCode keeps
		 * that index.
		 */
		@Override
		public final void onScroll(AbsListView absListView, int i, int j, int k) {
			if (i > activity.stateCode)
				AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_up_slide");
			activity.stateCode = i;
		}

		@Override
		public final void onScrollStateChanged(AbsListView abslistview, int i)
		{
		}
	}
