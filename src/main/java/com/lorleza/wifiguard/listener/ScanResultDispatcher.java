/*
 * A singleton registry of ScanResultListener objects that receive lists of Wi-Fi scan results;
 * addListener first removes any listener of the same class, so registering again from that class
 * replaces the old instance.
 */
package com.lorleza.wifiguard.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描事件分发器
 */
public class ScanResultDispatcher {

    private static volatile ScanResultDispatcher mInstance;
    public List<ScanResultListener> listeners = new ArrayList<ScanResultListener>();

    private ScanResultDispatcher() {}

    public static ScanResultDispatcher getInstance() {
        // The instance is created lazily with double-checked locking on the class and a volatile
        // field.
        if (mInstance == null) {
            synchronized (ScanResultDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new ScanResultDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * 注册事件监听器
     */
    public final void addListener(final ScanResultListener observer) {
        // 每次注册观察者时销毁之前的注册
        removeListener(observer);
        listeners.add(observer);
    }

    /**
     * 移除事件监听
     */
    public final void removeListener(final ScanResultListener listener) {
        if (null != listener) {
            for (int i = 0; i < listeners.size(); i++) {
                final ScanResultListener itor = listeners.get(i);
                // Null entries are skipped; because class names are compared, a different instance
                // of the same class counts as a match, and only the first match is removed.
                if (null != itor && itor.getClass().getName().equals(listener.getClass().getName())) {
                    listeners.remove(itor);
                    break;
                }
            }
        }
    }
}
