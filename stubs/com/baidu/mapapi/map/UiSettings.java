package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's gesture and compass settings: it keeps them. See README.md. */
public final class UiSettings {
	boolean compass = true;
	boolean rotate = true;
	boolean overlooking = true;

	public void setCompassEnabled(boolean enabled) {
		compass = enabled;
	}

	public void setRotateGesturesEnabled(boolean enabled) {
		rotate = enabled;
	}

	public void setOverlookingGesturesEnabled(boolean enabled) {
		overlooking = enabled;
	}
}
