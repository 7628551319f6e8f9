package com.lorleza.wifiguard.listener;

/**
 * 带参数的事件监听器
 */
public interface ObjectEventListener {
    /**
     * 事件回调
     * @param flag 事件类型
     */
    void onEvent(int flag, Object state);
}
