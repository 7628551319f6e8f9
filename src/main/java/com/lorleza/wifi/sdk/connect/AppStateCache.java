/*
 * Lazily created singleton holding a shared map and a ready flag. Both fields are public and keep
 * their defaults until other code sets them.
 */
package com.lorleza.wifi.sdk.connect;

import java.util.Map;

public class AppStateCache {

	/**
	 * Raw map that stays null until assigned.
	 */
	public Map entries;

	public boolean ready;

	private static AppStateCache instance;

	public static synchronized AppStateCache getInstance() {
		if (instance == null) {
			synchronized (AppStateCache.class) {
				if (instance == null) {
					instance = new AppStateCache();
				}
			}
		}
		return instance;
	}

	private AppStateCache() {
	}

}
