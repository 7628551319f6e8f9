package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's options: the ones the app sets, read by LocationClient.
 */
public class LocationClientOption {
	public enum LocationMode {
		Battery_Saving
	}

	LocationMode locationMode;
	String coorType;
	boolean openGps;
	int scanSpan;
	boolean isNeedAddress;

	public void setLocationMode(LocationMode mode) {
		locationMode = mode;
	}

	/** Coordinates are passed on as Android gives them, whatever the type. */
	public void setCoorType(String type) {
		coorType = type;
	}

	public void setOpenGps(boolean open) {
		openGps = open;
	}

	/** Milliseconds between fixes; below 1000 means a single fix per request. */
	public void setScanSpan(int span) {
		scanSpan = span;
	}

	public void setIsNeedAddress(boolean needAddress) {
		isNeedAddress = needAddress;
	}
}
