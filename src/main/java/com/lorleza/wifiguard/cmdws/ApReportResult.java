/*
 * Holder for the AP-report reply; values is a HashMap, so its bssid keys come back in no set
 * order.
 */
package com.lorleza.wifiguard.cmdws;

import java.util.HashMap;
import java.util.Map;

/**
 * The AP-report reply: values holds the AP id the server gave each reported bssid.
 */
public final class ApReportResult {
	public int code;
	public String msg;
	public Map<String, Integer> values = new HashMap<String, Integer>();
}
