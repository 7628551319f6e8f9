package com.lorleza.wifiguard.listener;

/**
 * 刷新监听器 as the merchant tab names it: RefreshDispatcher's listener.
 */
public interface ReloadListener extends RefreshListener {
}
