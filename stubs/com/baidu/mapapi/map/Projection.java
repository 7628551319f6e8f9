package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's projection between coordinates and the map view's pixels:
 * Web Mercator tiles of 256 pixels, with the status centre at the view's centre. See README.md.
 */
public final class Projection {
	private final MapStatus status;
	private final int width;
	private final int height;

	Projection(MapStatus status, int width, int height) {
		this.status = status;
		this.width = width;
		this.height = height;
	}

	private double scale() {
		return 256 * Math.pow(2, status.zoom);
	}

	private static double x(double longitude) {
		return (longitude + 180) / 360;
	}

	private static double y(double latitude) {
		double sin = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	public Point toScreenLocation(LatLng point) {
		double dx = (x(point.longitude) - x(status.target.longitude)) * scale();
		double dy = (y(point.latitude) - y(status.target.latitude)) * scale();
		return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + dy));
	}

	public LatLng fromScreenLocation(Point point) {
		double mx = x(status.target.longitude) + (point.x - width / 2.0) / scale();
		double my = y(status.target.latitude) + (point.y - height / 2.0) / scale();
		double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
		return new LatLng(latitude, mx * 360 - 180);
	}
}
