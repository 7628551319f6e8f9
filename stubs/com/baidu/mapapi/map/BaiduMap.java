package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's map controller: it keeps the map status, moves it on status
 * updates and on drags of its MapView, and tells the status listener. See README.md.
 */
public class BaiduMap {
	public static final int MAP_TYPE_NORMAL = 1;

	/** Hears the start, steps and end of a change of the map status. */
	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	private final MapView view;
	private final UiSettings settings = new UiSettings();
	private MapStatus status = new MapStatus(new LatLng(0, 0), 12, 0);
	private OnMapStatusChangeListener listener;
	int mapType;
	boolean myLocationEnabled;
	MyLocationData myLocation;

	BaiduMap(MapView view) {
		this.view = view;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public void setMyLocationData(MyLocationData data) {
		myLocation = data;
	}

	public UiSettings getUiSettings() {
		return settings;
	}

	public MapStatus getMapStatus() {
		return status;
	}

	public Projection getProjection() {
		return new Projection(status, view.getWidth(), view.getHeight());
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		this.listener = listener;
	}

	public void setMapStatus(MapStatusUpdate update) {
		move(update.applyTo(status));
	}

	public void animateMapStatus(MapStatusUpdate update) {
		// Unlike the SDK, which animates toward the new status over time, this jumps at once, and
		// the listener hears start, change and finish within the one call.
		setMapStatus(update);
	}

	private void move(MapStatus next) {
		if (listener != null) {
			listener.onMapStatusChangeStart(status);
		}
		status = next;
		if (listener != null) {
			listener.onMapStatusChange(status);
			listener.onMapStatusChangeFinish(status);
		}
	}

	/** A drag of the view: the map follows the finger, so the centre moves the other way. */
	void drag(int dx, int dy, boolean start, boolean finish) {
		if (start && listener != null) {
			listener.onMapStatusChangeStart(status);
		}
		Projection projection = getProjection();
		LatLng target = projection.fromScreenLocation(new Point(view.getWidth() / 2 - dx, view.getHeight() / 2 - dy));
		status = new MapStatus(target, status.zoom, status.overlook);
		if (listener != null) {
			listener.onMapStatusChange(status);
			if (finish) {
				listener.onMapStatusChangeFinish(status);
			}
		}
	}
}
