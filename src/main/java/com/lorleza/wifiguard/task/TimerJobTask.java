/*
 * On each Timer firing, passes the owning SpeedTestTask to the static SpeedTestTask.updateSpeed.
 */
package com.lorleza.wifiguard.task;

import java.util.TimerTask;

final class TimerJobTask extends TimerTask {
	final SpeedTestTask owner;

	TimerJobTask(SpeedTestTask speedTestTask) {
		owner = speedTestTask;
	}

	@Override
	public final void run() {
		SpeedTestTask.updateSpeed(owner);
	}
}
