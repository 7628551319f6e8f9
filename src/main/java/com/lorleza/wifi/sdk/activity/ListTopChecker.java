package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.widget.Toggleable;

final class ListTopChecker implements Toggleable {
		final WifiManagerBaseActivity activity;

		ListTopChecker(WifiManagerBaseActivity activity1) {
			activity = activity1;
		}

		/**
		 * The enabled state is whatever dismissOverlay returns.
		 */
		@Override
		public final boolean isEnabled() {
			return activity.dismissOverlay();
		}
	}
