/*
 * Callbacks for the network becoming available, being lost, or changing.
 */
package com.lorleza.wifiguard.listener;

/**
 * 网络连接事件监听
 */
public interface NetworkListener {

    void onNetworkAvailable();

    void onNetworkLost();

    void onNetworkChanged();
}
