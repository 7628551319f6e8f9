/*
 * Estimates download speed. measureSpeed starts a FileDownloadTask on a one-thread executor and
 * schedules a TimerJobTask at 500 ms, then every 1000 ms, and sleeps 2500 ms before cancelling the
 * timer. The result is maxSpeed, the highest rate updateSpeed has stored, and it goes to the
 * listener once as event 6. The URL comes from the lorleza.download system property or a built-in
 * default.
 */
package com.lorleza.wifiguard.task;

import android.os.AsyncTask;
import android.util.Log;

import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SpeedTestTask extends AsyncTask<Void, Void, Long> {
	long lastBytes = 0;
	long lastTime = 0;
	// Written on the timer's thread, read on the task's.
	volatile long maxSpeed;
	private TimerTask timerTask;
	private ObjectEventListener listener;

	private ExecutorService executor;

	public SpeedTestTask(ObjectEventListener listener) {
		this.listener = listener;
		// The executor is made once per task, so each instance runs one measurement.
		executor = Executors.newFixedThreadPool(1);
	}

	@Override
	protected Long doInBackground(Void... params) {
		return measureSpeed();
	}

	private Long measureSpeed() {
		if (executor != null) {
			executor.execute(new FileDownloadTask(this,
					System.getProperty("lorleza.download", "http://dldir1.qq.com/qqfile/qq/QQ8.1/17283/QQ8.1.exe")));
			Timer timer = new Timer();

			if (timerTask != null) {
				timerTask.cancel();
			}
			timerTask = new TimerJobTask(this);
			timer.schedule(timerTask, 500, 1000);
			try {
				Thread.sleep(2500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			timerTask.cancel();
			timer.cancel();
			// The download runs to its end, then the executor's thread ends too.
			executor.shutdown();
		}

		return maxSpeed;
	}

	@Override
	protected final void onPostExecute(Long result) {
		Log.i("test", "onPostExecute");
		if (listener != null) {
			listener.onEvent(6, result);
			listener = null;
			timerTask.cancel();
			timerTask = null;
		}
	}
	
	@Override
	protected final void onCancelled() {
		// shutdownNow interrupts the running download; onPostExecute is not called after cancel,
		// so the listener is not told.
		if (executor != null) {
			synchronized (executor) {
				executor.shutdownNow();
			}
		}
		super.onCancelled();
	}

	// Samples the received byte count and keeps the highest rate seen, in bytes per second
	static void updateSpeed(SpeedTestTask task) {
		try {
			long bytes = ToastUtil.getTotalRxBytes();
			long now = System.currentTimeMillis();
			long elapsed = now - task.lastTime;
			// The first sample has lastTime 0, so it mainly sets the baseline. A sample with zero
			// elapsed time is skipped to avoid dividing by zero, and the baseline is left as it
			// was.
			if (elapsed != 0) {
				// For example, 3,000,000 more bytes over 1500 ms gives 3,000,000 * 1000 / 1500 =
				// 2,000,000 bytes per second.
				long speed = (bytes - task.lastBytes) * 1000 / elapsed;
				task.lastTime = now;
				task.lastBytes = bytes;
				if (task.maxSpeed < speed) {
					task.maxSpeed = speed;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
