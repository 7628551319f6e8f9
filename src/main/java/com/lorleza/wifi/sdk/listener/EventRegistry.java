/*
 * Singleton list of EventListener objects that keeps at most one per class. register first removes
 * any listener of the same class, then appends the new one. No method here calls the listeners.
 */
package com.lorleza.wifi.sdk.listener;

import java.util.ArrayList;
import java.util.List;

public class EventRegistry {

	private static volatile EventRegistry instance = null;

	/**
	 * Public raw list in registration order, read directly by other code.
	 */
	public List listeners = new ArrayList();

	private EventRegistry() {

	}

	public static EventRegistry getInstance() {
		if (instance == null) {
			synchronized (EventRegistry.class) {
				if (instance == null) {
					instance = new EventRegistry();
				}
			}
		}

		return instance;
	}

	public final void register(EventListener listener) {
		// Removing first means re-registering replaces an earlier instance of the same class and
		// moves it to the end.
		unregister(listener);
		this.listeners.add(listener);
	}

	/** Removes the first registered listener of the same class as the given one. */
	public final void unregister(EventListener listener) {
		if (listener == null) {
			return;
		}
		for (int i = 0; i < this.listeners.size(); i++) {
			EventListener temp = (EventListener) this.listeners.get(i);
			// Matches by class name rather than identity. A null argument or a null entry is
			// passed over.
			if ((temp != null) && (temp.getClass().getName().equals(listener.getClass().getName()))) {
				this.listeners.remove(temp);
				break;
			}
		}
	}

}
