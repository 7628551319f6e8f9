/*
 * Lazily created singleton that owns a HomeEventReceiver and sends in-process broadcasts through
 * LocalBroadcastManager, using the SDK context.
 */
package com.lorleza.wifi.sdk.connect;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class AppBroadcastManager {

	/**
	 * Nothing in this class registers the receiver. It only receives the actions sent below once
	 * it is registered with LocalBroadcastManager.
	 */
	public BroadcastReceiver receiver;
	public Context context;
	private static AppBroadcastManager instance;

	/**
	 * The method is already synchronized, so the inner lock adds nothing. The context is read from
	 * WifiSdk on the first call, so WifiSdk must already have a context by then.
	 */
	public static synchronized AppBroadcastManager getInstance() {
		if (instance == null) {
			synchronized (AppBroadcastManager.class) {
				if (instance == null) {
					instance = new AppBroadcastManager(WifiSdk.getInstance().getContext());
				}
			}
		}
		return instance;
	}
	
	private AppBroadcastManager(Context context) {
		this.receiver = new HomeEventReceiver(this);
		this.context = context;
	}

	public final void sendBroadcast(String action) {
		Intent intent = new Intent(action);
		// Local broadcasts stay inside the app process and reach only receivers registered for
		// this exact action.
		LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
	}
}
