/*
 * A single callback for the refresh events sent by RefreshDispatcher.
 */
package com.lorleza.wifiguard.listener;

/**
 * 刷新监听器
 */
public interface RefreshListener {
    void onRefresh();
}
