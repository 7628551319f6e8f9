/*
 * A singleton that fans an int flag out to registered IntStateListener objects; the list is
 * private, so addListener, removeListener and dispatch are the only ways to reach it.
 */
package com.lorleza.wifiguard.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 状态分发器
 */
public class StateDispatcher {

    private List<IntStateListener> listeners = new ArrayList<IntStateListener>();
    private static volatile StateDispatcher mInstance;

    private StateDispatcher() {}

    public static StateDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (StateDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new StateDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册事件监听器
     */
    public final void addListener(IntStateListener observer) {
        // 每次注册观察者时销毁之前的注册
        removeListener(observer);
        // Removing first keeps one listener per class, and the remove step needs non-null
        // arguments and entries because it calls getClass on both.
        listeners.add(observer);
    }

    /**
     * 移除事件监听
     */
    public final void removeListener(IntStateListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            final IntStateListener itor = listeners.get(i);
            if (itor.getClass().getName().equals(listener.getClass().getName())) {
                listeners.remove(itor);
                break;
            }
        }
    }

    /**
     * 通知事件监听器
     */
    public final void dispatch(int flag) {
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            // Every listener gets the same flag, in list order; the size is read once, so a
            // listener added during dispatch is not called until the next call.
            listeners.get(i).onState(flag);
        }

    }
}
