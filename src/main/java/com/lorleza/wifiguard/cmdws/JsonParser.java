/*
 * Shared Gson and Volley front for the cmdws commands: post hands a JSON string to the lazily made
 * singleton's send, toJson and fromJson share one Gson, and addRequest puts each Volley request on
 * a single queue.
 */
package com.lorleza.wifiguard.cmdws;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.lorleza.wifiguard.app.AppContext;

/**
 * The compressed JSON transport: commands are objects turned into JSON with Gson, sent deflated
 * and Base64-encoded through one Volley queue, and the replies read back into objects.
 */
public final class JsonParser extends CompressedRequestSender {

	private static JsonParser instance;
	private static final Gson gson = new Gson();
	private RequestQueue requestQueue;

	/**
	 * Synchronized so two threads can't each create an instance.
	 */
	public static synchronized JsonParser getInstance() {
		if (instance == null) {
			instance = new JsonParser();
		}
		return instance;
	}

	public static void post(String url, String json, ResponseCallback callback) {
		getInstance().send(url, json, callback);
	}

	public static String toJson(Object command) {
		return gson.toJson(command);
	}

	/** Null when the text is not JSON of that shape. */
	public static <T> T fromJson(String json, Class<T> type) {
		try {
			return gson.fromJson(json, type);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public synchronized void addRequest(Request<?> request) {
		// Created on the first request with AppContext's instance; later requests reuse it.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(AppContext.getInstance());
		}
		requestQueue.add(request);
	}

	/** The body goes out as the Base64 text itself, with no further wrapping. */
	@Override
	protected String wrapRequest(String base64) {
		return base64;
	}

	@Override
	protected String unwrapResponse(String body) {
		return body;
	}
}
