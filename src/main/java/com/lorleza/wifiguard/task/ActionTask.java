/*
 * Runs ToastUtil.getChannelScore for the given frequency on a background thread, then hands the
 * Integer result to the listener as event 7 on the UI thread.
 */
package com.lorleza.wifiguard.task;

import android.os.AsyncTask;

import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.util.ToastUtil;

public final class ActionTask extends AsyncTask {
	private ObjectEventListener oel;

	@Override
	protected final Object doInBackground(Object[] params) {
		// params[0] must be an Integer, or the cast throws before any call is made.
		int frequency = (Integer) params[0];

		return ToastUtil.getChannelScore(frequency);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Integer status = (Integer) result;
		if (oel != null) {
			oel.onEvent(7, status);
			// Dropping the listener after the first delivery means it is called at most once.
			oel = null;
		}
	}

	public ActionTask(ObjectEventListener oel) {
		this.oel = oel;
	}
}
