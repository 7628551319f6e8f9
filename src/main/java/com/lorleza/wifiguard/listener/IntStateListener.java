package com.lorleza.wifiguard.listener;

/**
 * 状态监听器
 */
public interface IntStateListener {
    /**
     * 状态回调
     * @param flag 事件标志
     */
    void onState(int flag);
}
