package com.lorleza.wifiguard.activity;

/**
 * A background loop that every 200 ms posts an UploadIndicatorUpdater for index i % 3, cycling 1,
 * 2, 0.
 */
final class UploadPollingTask implements Runnable {
	final WifiSpeedActivity activity;

	UploadPollingTask(WifiSpeedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			for (int i = 1; i < Integer.MAX_VALUE; ++i) {
				// The loop ends once paused is set, which ResetSpeedTestUiTask does, or when the
				// thread is interrupted.
				if (activity.paused) {
					break;
				}
				Thread.sleep(200L);
				int level = (i % 3);
				activity.runOnUiThread(new UploadIndicatorUpdater(this, level));
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
