/*
 * One scanned network; buildApListRequest sends encryption as security and longitude and latitude
 * as lng and lat.
 */
package com.lorleza.wifiguard.cmdws;

/**
 * One scanned network sent with the AP-list request; encryption as
 * ConnectionManager.getSecurityType.
 */
public final class ScanItem {
	public String ssid;
	public String bssid;
	public String remark;
	public int level;
	public int frequency;
	public int encryption;
	public double longitude;
	public double latitude;
}
