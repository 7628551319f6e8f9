/*
 * Plain holder for a host, a port and a display name, with no behavior.
 */
package com.lorleza.wifiguard.model;

public final class HostEntry {
	public String host;
	public int port;
	public String name;
}
