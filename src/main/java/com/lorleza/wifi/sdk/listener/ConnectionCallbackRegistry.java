/*
 * Singleton list of ConnectionCallback listeners that keeps at most one listener per class.
 * register removes any listener of the same class, then appends the new one. Nothing in this class
 * invokes the listeners.
 */
package com.lorleza.wifi.sdk.listener;

import java.util.ArrayList;
import java.util.List;

public class ConnectionCallbackRegistry {

	private static volatile ConnectionCallbackRegistry instance = null;

	/**
	 * Public raw list that callers read directly. Entries are in registration order.
	 */
	public List listeners = new ArrayList();

	private ConnectionCallbackRegistry() {

	}

	public static ConnectionCallbackRegistry getInstance() {
		if (instance == null) {
			synchronized (ConnectionCallbackRegistry.class) {
				if (instance == null) {
					instance = new ConnectionCallbackRegistry();
				}
			}
		}

		return instance;
	}

	public final void register(ConnectionCallback listener) {
		// Registering a new instance of an already registered class replaces the old one and moves
		// it to the end.
		unregister(listener);
		listeners.add(listener);
	}

	/** Removes the first registered listener of the same class as the given one. */
	public final void unregister(ConnectionCallback listener) {
		if (listener == null) {
			return;
		}
		for (int i = 0; i < listeners.size(); i++) {
			ConnectionCallback temp = (ConnectionCallback) listeners.get(i);
			// Listeners match by class name, not identity, so two instances of one class count as
			// the same listener. A null argument is ignored, and null entries are skipped.
			if ((temp != null) && (temp.getClass().getName().equals(listener.getClass().getName()))) {
				listeners.remove(temp);
				break;
			}
		}
	}

}
