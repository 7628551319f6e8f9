/*
 * Plain holder filled by ApListJson.parseApListResponse; strings missing from the reply arrive as
 * empty strings and numbers as 0.
 */
package com.lorleza.wifiguard.cmdws;

/**
 * One access point of an SSID group in the AP-list reply. key is its place (alias); bindState
 * and authType as ApChannel's bindState and security; channelId is the server's AP id.
 */
public final class ApEntry {
	public String key;
	public String bssid;
	public String ssid;
	public String account;
	public String password;
	public String portalUrl;
	public String remark;
	public String description;
	public String tag;
	public int authType;
	public int bindState;
	public int channelId;
	public int level;
}
