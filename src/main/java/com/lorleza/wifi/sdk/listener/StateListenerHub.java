/*
 * Singleton list of StateListener objects. notifyListeners calls onStateChanged on each entry.
 * removeListener drops the first entry of the same class. The two read-only loops are what the
 * wait tasks and the plugin fallback call. No add method exists here, so entries are added
 * directly through the public list.
 */
package com.lorleza.wifi.sdk.listener;

import java.util.ArrayList;
import java.util.List;

public class StateListenerHub {

	/**
	 * Public raw list that other code adds to directly, in whatever order it chooses.
	 */
	public List listeners = new ArrayList();

	private static volatile StateListenerHub instance = null;

	private StateListenerHub() {

	}

	public static StateListenerHub getInstance() {
		if (instance == null) {
			synchronized (StateListenerHub.class) {
				if (instance == null) {
					instance = new StateListenerHub();
				}
			}
		}

		return instance;
	}

	/** Removes the first registered listener of the same class as the given one. */
	public final void removeListener(StateListener listener) {
		if (listener == null) {
			return;
		}
		for (int i = 0; i < this.listeners.size(); i++) {
			StateListener temp = (StateListener) this.listeners.get(i);
			// Matches by class name, so any instance of the given class removes the first entry of
			// that class.
			if ((temp != null) && (temp.getClass().getName().equals(listener.getClass().getName()))) {
				this.listeners.remove(temp);
				break;
			}
		}
	}

	public final void notifyListeners() {
		// The size is read once before the loop. Null entries are skipped without a callback.
		int size = this.listeners.size();
		for (int i = 0; i < size; i++) {
			StateListener listener = (StateListener) this.listeners.get(i);
			if (listener != null) {
				listener.onStateChanged();
			}
		}
	}

	// Only reads each entry; no callback is made.
	public final void iterateListeners() {
		// Called by LoginWaitTask and PluginWaitTask on each retry.
		int size = this.listeners.size();
		for (int i = 0; i < size; i++) {
			this.listeners.get(i);
		}
	}

	// Only reads each entry; no callback is made.
	public final void traverseListeners() {
		// Called by WifiPluginManager.loadPlugin just before it falls back to the built-in module.
		int size = this.listeners.size();
		for (int i = 0; i < size; i++) {
			this.listeners.get(i);
		}
	}
}
