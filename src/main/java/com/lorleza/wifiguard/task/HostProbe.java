/*
 * Checks whether one address is alive and, if it is, adds one to the scanner's shared aliveCount.
 * A non-zero MAC from ArpUtil counts at once; otherwise a reachability test with a 500 ms timeout
 * decides. Any exception leaves the host uncounted.
 */
package com.lorleza.wifiguard.task;

import com.lorleza.wifiguard.util.ArpUtil;

import java.net.InetAddress;

final class HostProbe implements Runnable {
	@Override
	public final void run() {
		if (!scanner.isCancelled()) {
			try {
				if (!"00:00:00:00:00:00".equals(ArpUtil.getMacAddress(address))) {
					// Many probes run at once on the scanner's pool, so each increment locks the
					// scanner.
					synchronized (scanner) {
						scanner.aliveCount++;
					}
				} else if (InetAddress.getByName(address).isReachable(500)) {
					synchronized (scanner) {
						scanner.aliveCount++;
					}
				}
			} catch (final Exception e) {
				e.getMessage();
			}
		}
	}

	HostProbe(NetworkScanTask scanner, String address) {
		this.scanner = scanner;
		this.address = address;
	}

	final NetworkScanTask scanner;
	private String address;
}
