/*
 * Calls ToastUtil.checkStatus on a background thread and pads the work to at least two seconds. It
 * then passes the Integer result to the listener as event 1 on the UI thread.
 */
package com.lorleza.wifiguard.task;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.util.ToastUtil;

public final class StatusCheckTask extends AsyncTask {
	private ObjectEventListener oel;

	@Override
	protected final Object doInBackground(Object[] params) {
		long timeInBegin = System.currentTimeMillis();

		int status = ToastUtil.checkStatus();

		long timeInEnd = System.currentTimeMillis();
		long runningTime = timeInEnd - timeInBegin;

		// keep the check running for at least two seconds
		final long delta = 2000;
		if (runningTime < delta) {
			// For example, a check that took 500 ms sleeps a further 1500 ms, while one that took
			// 2500 ms does not sleep.
			SystemClock.sleep(delta - runningTime);
		}

		return status;
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer status = (Integer) result;
		if (oel != null) {
			oel.onEvent(1, status);
			// Cleared so the listener is notified only once.
			oel = null;
		}
	}

	public StatusCheckTask(ObjectEventListener oel) {
		this.oel = oel;
	}
}
