/*
 * Shuts down the connection manager of HttpDownloadTask's shared client, ending its open
 * connections. Any exception is printed and swallowed, so the thread ends quietly.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.task.HttpDownloadTask;

final class ShutdownConnectionTask implements Runnable {
	final ResetSpeedTestUiTask parent;

	ShutdownConnectionTask(ResetSpeedTestUiTask parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		try {
			HttpDownloadTask.getClient().getConnectionManager().shutdown();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
