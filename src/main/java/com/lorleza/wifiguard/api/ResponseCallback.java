package com.lorleza.wifiguard.api;

/**
 * 接口请求回调
 */
public interface ResponseCallback {
    /**
     * 请求成功
     */
    void onSuccess(String response);

    /**
     * 请求失败
     */
    void onFailure(Throwable error);
}
