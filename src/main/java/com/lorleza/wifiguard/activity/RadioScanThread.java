/*
 * Runs ConnectionManager's startScan on its own thread so the caller does not wait for the scan to
 * start.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.wifi.ConnectionManager;

final class RadioScanThread extends Thread {

	final BindApActivity activity;

	RadioScanThread(BindApActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		ConnectionManager instance = ConnectionManager.getInstance();
		instance.startScan();
	}
}
