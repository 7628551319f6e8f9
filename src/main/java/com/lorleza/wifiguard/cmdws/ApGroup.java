/*
 * Filled by parseApListResponse, where signal comes from the reply's shopId; entries starts empty,
 * so a group without aps has none.
 */
package com.lorleza.wifiguard.cmdws;

import java.util.ArrayList;
import java.util.List;

/**
 * The access points of one SSID in the AP-list reply. status: 1 bound to the asking shop, 2 bound
 * to another shop, -1 unbound; count: how many of them are bound; signal: the shop they are bound
 * to (0 for none).
 */
public final class ApGroup {
	public List<ApEntry> entries = new ArrayList<ApEntry>();
	public int status;
	public int count;
	public int signal;
}
