/*
 * Singleton list of WifiScanListener objects that keeps at most one per class. register removes
 * any listener of the same class before appending the new one. Nothing in this class dispatches
 * events to the listeners.
 */
package com.lorleza.wifi.sdk.listener;

import java.util.ArrayList;
import java.util.List;

public class WifiScanListenerRegistry {

	/**
	 * Public raw list in registration order, read directly by callers.
	 */
	public List listeners = new ArrayList();

	private static volatile WifiScanListenerRegistry instance = null;

	private WifiScanListenerRegistry() {

	}

	public static WifiScanListenerRegistry getInstance() {
		if (instance == null) {
			synchronized (WifiScanListenerRegistry.class) {
				if (instance == null) {
					instance = new WifiScanListenerRegistry();
				}
			}
		}

		return instance;
	}

	public final void register(WifiScanListener listener) {
		// Removing first means a new instance of an already registered class replaces the old one
		// and moves it to the end.
		unregister(listener);
		this.listeners.add(listener);
	}

	/** Removes the first registered listener of the same class as the given one. */
	public final void unregister(WifiScanListener listener) {
		if (listener == null) {
			return;
		}
		for (int i = 0; i < this.listeners.size(); i++) {
			WifiScanListener temp = (WifiScanListener) this.listeners.get(i);
			// Matches by class name, not identity. A null argument returns early, and null entries
			// are skipped.
			if ((temp != null) && (temp.getClass().getName().equals(listener.getClass().getName()))) {
				this.listeners.remove(temp);
				break;
			}
		}
	}
}
