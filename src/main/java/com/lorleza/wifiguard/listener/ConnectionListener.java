/*
 * Callbacks for a connection coming up or going down.
 */
package com.lorleza.wifiguard.listener;

/**
 * 网络连接状态监听
 */
public interface ConnectionListener {
    void onConnected();
    void onDisconnected();
}
