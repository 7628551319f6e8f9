/*
 * Adapts the activity's dismissOverlay to the Toggleable interface, so each isEnabled query calls
 * dismissOverlay and returns its boolean.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.widget.Toggleable;

final class OverlayDismissToggle implements Toggleable {
		final WifiManagerBaseActivity activity;

		OverlayDismissToggle(WifiManagerBaseActivity activity1) {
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
