/*
 * readTable parses /proc/net/arp into an insertion-ordered map, and getMacAddress looks one
 * address up in a fresh read, so every call reads the file again.
 */
package com.lorleza.wifiguard.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads the kernel's ARP table (/proc/net/arp): which hardware address answers for which IP
 * address on the local network.
 */
public final class ArpUtil {

	/** The hardware address of an IP address, or "00:00:00:00:00:00" when the table has none. */
	public static String getMacAddress(String ip) {
		String mac = readTable().get(ip);
		return mac == null ? "00:00:00:00:00:00" : mac;
	}

	/** IP address to hardware address; empty when the table can't be read. */
	public static Map<String, String> readTable() {
		Map<String, String> table = new LinkedHashMap<String, String>();
		try {
			BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"));
			try {
				// The first line is the column header.
				reader.readLine();
				for (String line; (line = reader.readLine()) != null; ) {
					String[] columns = line.trim().split("\\s+");
					if (columns.length >= 4) {
						// The columns run IP address, HW type, flags, HW address, so index 3 is
						// the hardware address. Shorter lines are skipped, and an IP that appears
						// twice keeps its last address.
						table.put(columns[0], columns[3]);
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// not readable on this device
		}
		return table;
	}
}
