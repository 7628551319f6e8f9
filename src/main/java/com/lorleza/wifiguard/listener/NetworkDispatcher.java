/*
 * A singleton registry of NetworkListener objects in a public list; addListener replaces any
 * earlier listener of the same class, so at most one listener per class is kept through it.
 */
package com.lorleza.wifiguard.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态事件分发器
 */
public class NetworkDispatcher {

    private static volatile NetworkDispatcher mInstance;
    public List<NetworkListener> listeners = new ArrayList<NetworkListener>();

    private NetworkDispatcher() {}

    public static NetworkDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (NetworkDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new NetworkDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册事件监听器
     */
    public final void addListener(final NetworkListener observer) {
        // 每次注册观察者时销毁同一类之前的注册
        removeListener(observer);
        // For example, adding two instances of the same class leaves only the second in the list.
        listeners.add(observer);
    }

    /**
     * 移除事件监听
     */
    public final void removeListener(final NetworkListener listener) {
        if (null != listener) {
            for (int i = 0; i < listeners.size(); i++) {
                final NetworkListener itor = listeners.get(i);
                // Null entries are skipped and a null argument does nothing; only the first match
                // is removed.
                if (null != itor && itor.getClass().getName().equals(listener.getClass().getName())) {
                    listeners.remove(itor);
                    break;
                }
            }
        }
    }
}
