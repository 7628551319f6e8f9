/*
 * Runs ToastUtil.checkNetwork in the background and hands its boolean to the listener once as
 * event 4. The run is padded to at least SLEEP (2000 ms) by sleeping for the remainder.
 */
package com.lorleza.wifiguard.task;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.util.ToastUtil;

public final class NetworkCheckTask extends AsyncTask<Void, Void, Boolean> {
	static final int SLEEP = 2000;
	private ObjectEventListener listener;

	public NetworkCheckTask(ObjectEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		long time = System.currentTimeMillis();
		boolean result = ToastUtil.checkNetwork();
		time = System.currentTimeMillis() - time;
		if (time < SLEEP) {
			SystemClock.sleep(SLEEP - time);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		if (listener != null) {
			listener.onEvent(4, result);
			// Clearing the listener means the result is delivered at most once and the reference
			// is released after use.
			listener = null;
		}
	}

}
