/*
 * A background loop that every 200 ms posts a DownloadIndicatorUpdater for index i % 3, cycling 1,
 * 2, 0.
 */
package com.lorleza.wifiguard.activity;

final class DownloadPollingTask implements Runnable {
	final WifiSpeedActivity activity;

	DownloadPollingTask(WifiSpeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			for (int i = 1; i < Integer.MAX_VALUE; ++i) {
				// The loop ends once activity.finished becomes true or the thread is interrupted.
				if (activity.finished) {
					break;
				}
				Thread.sleep(200L);
				int level = (i % 3);
				activity.runOnUiThread(new DownloadIndicatorUpdater(this, level));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
