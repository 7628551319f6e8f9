/*
 * Calls scanNow when run, so a delayed scan sets scanRequested and its results reach the listeners
 * like any other requested scan.
 */
package com.lorleza.wifiguard.wifi;

/**
 * ConnectionManager's delayed scan.
 */
final class ScanRunnable implements Runnable {
	final ConnectionManager manager;

	ScanRunnable(ConnectionManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		manager.scanNow();
	}
}
