/*
 * Plain holder for a title, a URL, a password, a secure flag and a set of ports.
 */
package com.lorleza.wifiguard.model;

import java.util.Set;

public final class ProbeSettings {
	public String title;
	public String url;
	public String password;
	
	public boolean secure;
	
	public Set<Integer> ports;
}
