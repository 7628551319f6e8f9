/*
 * Runs the availability check off the main thread and hands its string to listeners in
 * onPostExecute, on the main thread. The loop walks a copy of the bus list, so a listener that
 * unregisters itself inside onEvent cannot break the loop with a ConcurrentModificationException.
 */
package com.lorleza.wifiguard.task;

import android.os.AsyncTask;

import com.lorleza.wifiguard.listener.ConnectionListener;
import com.lorleza.wifiguard.listener.EventBus;
import com.lorleza.wifiguard.listener.ObjectEventListener;

import java.util.ArrayList;

/**
 * The availability check of NetworkAvailabilityTask for the screens on the EventBus: each of its
 * listeners that takes object events gets event 2 with the result.
 */
public final class CheckWifiTask extends AsyncTask<String, Void, String> {

	@Override
	protected String doInBackground(String... params) {
		return new NetworkAvailabilityTask(null).doInBackground();
	}

	@Override
	protected void onPostExecute(String result) {
		for (ConnectionListener listener : new ArrayList<ConnectionListener>(EventBus.getInstance().listeners)) {
			if (listener instanceof ObjectEventListener) {
				((ObjectEventListener) listener).onEvent(2, result);
			}
		}
	}
}
