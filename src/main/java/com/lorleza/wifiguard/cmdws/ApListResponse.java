/*
 * Built by parseApListResponse; groups keeps SSIDs in reply order because it is a LinkedHashMap.
 */
package com.lorleza.wifiguard.cmdws;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The AP-list reply: the groups keyed by SSID.
 */
public final class ApListResponse {
	public int code;
	public String msg;
	public Map<String, ApGroup> groups = new LinkedHashMap<String, ApGroup>();
}
