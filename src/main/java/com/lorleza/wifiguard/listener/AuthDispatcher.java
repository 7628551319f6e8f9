/*
 * A process-wide singleton that keeps AuthListener objects in a public list; adding through
 * addListener keeps at most one listener per concrete class.
 */
package com.lorleza.wifiguard.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 验证事件分发器
 */
public class AuthDispatcher {

    private static volatile AuthDispatcher mInstance;
    public List<AuthListener> listeners = new ArrayList<AuthListener>();

    private AuthDispatcher() {}

    public static AuthDispatcher getInstance() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check stops two threads from both creating one.
        if (mInstance == null) {
            synchronized (AuthDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new AuthDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册事件监听器
     */
    public final void addListener(final AuthListener observer) {
        // 每次注册观察者时销毁之前的注册
        removeListener(observer);
        listeners.add(observer);
    }

    /**
     * 移除事件监听
     */
    public final void removeListener(final AuthListener listener) {
        if (null != listener) {
            for (int i = 0; i < listeners.size(); i++) {
                final AuthListener itor = listeners.get(i);
                // Matches by class name, not by identity, so it removes the first stored listener
                // of the same class even when that is a different instance.
                if (null != itor && itor.getClass().getName().equals(listener.getClass().getName())) {
                    listeners.remove(itor);
                    break;
                }
            }
        }
    }
}
