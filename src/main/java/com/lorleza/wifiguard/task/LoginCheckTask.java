/*
 * Runs an optional host check in the background and reports the outcome once to the listener as
 * event 3. When the first parameter is false the check is skipped and the result is true; either
 * way the task lasts at least SLEEP milliseconds.
 */
package com.lorleza.wifiguard.task;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.util.ToastUtil;

public final class LoginCheckTask extends AsyncTask<Boolean, Void, Boolean> {
	static final int SLEEP = 2000;
	private ObjectEventListener listener;

	public LoginCheckTask(ObjectEventListener listener) {
		this.listener = listener;
	}

	@Override
	protected Boolean doInBackground(Boolean... params) {
		long time = System.currentTimeMillis();
		boolean result = true;
		// execute needs at least one argument: with none, params[0] throws
		// ArrayIndexOutOfBoundsException, and a null Boolean throws on unboxing.
		if (params[0]) {
			result = ToastUtil.checkHosts(ApiUrls.hosts);
		}
		time = System.currentTimeMillis() - time;
		// Pads the run to 2000 ms; for example, a check that takes 500 ms is followed by a 1500 ms
		// sleep.
		if (time < SLEEP) {
			SystemClock.sleep(SLEEP - time);
		}
		return result;
	}

	@Override
	protected final void onPostExecute(Boolean result) {
		if (listener != null) {
			listener.onEvent(3, result);
			listener = null;
		}
	}

}
