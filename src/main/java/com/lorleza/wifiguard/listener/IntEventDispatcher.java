/*
 * A lazily created singleton that keeps IntEventListener objects in a public list and removes
 * listeners by their class.
 */
package com.lorleza.wifiguard.listener;

import java.util.ArrayList;
import java.util.List;

/**
 * 带整型状态参数的事件转发器
 */
public class IntEventDispatcher {

    private static volatile IntEventDispatcher mInstance;
    public List<IntEventListener> listeners = new ArrayList<IntEventListener>();

    private IntEventDispatcher() {}

    public static IntEventDispatcher getInstance() {
        if (mInstance == null) {
            synchronized (IntEventDispatcher.class) {
                if (mInstance == null) {
                    mInstance = new IntEventDispatcher();
                }
            }
        }
        return mInstance;
    }

    /**
     * 移除事件监听
     */
    public final void removeListener(final IntEventListener listener) {
        for (int i = 0; i < listeners.size(); i++) {
            final IntEventListener itor = listeners.get(i);
            // Removes the first entry whose class name equals the argument's; the argument and
            // every stored entry must be non-null, or getClass throws a NullPointerException.
            if (itor.getClass().getName().equals(listener.getClass().getName())) {
                listeners.remove(itor);
                break;
            }
        }
    }
}
