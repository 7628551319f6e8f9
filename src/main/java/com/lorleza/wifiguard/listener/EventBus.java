/*
 * A single bus is created lazily under double-checked locking, which the volatile field makes
 * correct; the listener list itself is an unsynchronized ArrayList.
 */
package com.lorleza.wifiguard.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络连接事件总线: WifiMonitor tells the listeners when the Wi-Fi link comes up or goes down.
 */
public class EventBus {

    private static volatile EventBus mInstance;
    /**
     * Callers add to this public list directly.
     */
    public List<ConnectionListener> listeners = new ArrayList<ConnectionListener>();

    private EventBus() {}

    public static EventBus getInstance() {
        if (mInstance == null) {
            synchronized (EventBus.class) {
                if (mInstance == null) {
                    mInstance = new EventBus();
                }
            }
        }
        return mInstance;
    }

    /**
     * 移除事件监听
     */
    public final void unregister(Object listener) {
        // Removes by equals; an object that was never registered is ignored, and a listener added
        // twice needs two calls to remove.
        listeners.remove(listener);
    }
}
