package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's status change: a new centre, or a whole new status whose
 * missing centre keeps the old one. See README.md.
 */
public final class MapStatusUpdate {
	final MapStatus status;
	final LatLng target;

	MapStatusUpdate(MapStatus status, LatLng target) {
		this.status = status;
		this.target = target;
	}

	MapStatus applyTo(MapStatus old) {
		if (status == null) {
			return new MapStatus(target, old.zoom, old.overlook);
		}
		return new MapStatus(status.target != null ? status.target : old.target, status.zoom, status.overlook);
	}
}
