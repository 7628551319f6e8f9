/*
 * Holds two Volley callbacks that turn a string response into a ResultListener outcome. A response
 * counts as success only when it is non-null and contains a fixed marker; any Volley error reports
 * false.
 */
package com.lorleza.wifiguard.task;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lorleza.wifiguard.sd.SD;

public final class NetworkCheckTaskWithLogin {

	/**
	 * This is an inner class, not a static one, so it must be created through an outer instance,
	 * as outer.new ResponseListener(listener).
	 */
	public class ResponseListener implements Response.Listener<String>, SD {
		ResultListener listener;

		public ResponseListener(ResultListener listener) {
			this.listener = listener;
		}

		@Override
		public void onResponse(String response) {
			if (listener != null) {
				if (response == null || !response.contains("x8b3AcG")) {
					listener.onResult(false);
				} else {
					listener.onResult(true);
				}
			}
		}

	}

	public class ResponseErrorListener implements Response.ErrorListener, SD {
		ResultListener listener;

		public ResponseErrorListener(ResultListener listener) {
			this.listener = listener;
		}

		@Override
		public void onErrorResponse(VolleyError error) {
			if (listener != null) {
				listener.onResult(false);
			}
		}

	}

}
