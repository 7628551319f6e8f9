package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the Baidu map SDK's map view: a plain view (no tiles are drawn) whose drags pan its
 * BaiduMap. See README.md.
 */
public class MapView extends View {
	private final BaiduMap map = new BaiduMap(this);
	private float lastX;
	private float lastY;

	public MapView(Context context) {
		super(context);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void showScaleControl(boolean show) {
	}

	public void showZoomControls(boolean show) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only single-pointer drags move the map; pinches, which zoom or rotate the map in the
		// SDK, are ignored here.
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				map.drag(0, 0, true, false);
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_UP:
				map.drag(Math.round(event.getX() - lastX), Math.round(event.getY() - lastY), false,
						event.getAction() == MotionEvent.ACTION_UP);
				break;
			default:
				return false;
		}
		lastX = event.getX();
		lastY = event.getY();
		return true;
	}
}
