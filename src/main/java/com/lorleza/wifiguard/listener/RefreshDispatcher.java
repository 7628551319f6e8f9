/*
 * A singleton that keeps RefreshListener objects in a public list; notifyRefresh calls onRefresh
 * on each of them in list order.
 */
package com.lorleza.wifiguard.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 刷新事件分发器
 */
public class RefreshDispatcher {

    private static volatile RefreshDispatcher mInstance = null;
    public List<RefreshListener> listeners = new ArrayList<RefreshListener>();

    private RefreshDispatcher() {}

    public static RefreshDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (RefreshDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new RefreshDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * 移除事件监听
     */
    public final void removeListener(final RefreshListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            final RefreshListener itor = listeners.get(i);
            // Matches by class name, so any instance of the same class is removed; a null argument
            // or a null entry throws a NullPointerException.
            if (itor.getClass().getName().equals(listener.getClass().getName())) {
                listeners.remove(itor);
                break;
            }
        }
    }

    /**
     * 通知刷新事件监听器
     */
    public final void notifyRefresh() {
        // The size is read once before the loop, so a listener added during notification is not
        // called until the next notifyRefresh.
        final int size = listeners.size();
        for (int i = 0; i < size; i++) {
            listeners.get(i).onRefresh();
        }
    }
}
