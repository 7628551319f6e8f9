package com.lorleza.wifiguard.wifi;

/**
 * Hands the device's current scan results to the listeners, on the main thread.
 */
final class ScanResultsRunnable implements Runnable {
	@Override
	public void run() {
		WifiMonitor.getInstance().notifyScanResults();
	}
}
