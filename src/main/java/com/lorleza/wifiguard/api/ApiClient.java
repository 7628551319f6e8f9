package com.lorleza.wifiguard.api;

import com.android.volley.RequestQueue;

/**
 * API 客户端
 */
public final class ApiClient {

    /**
     * Shared by every requester and created on first use in ApiRequester.request.
     */
    static RequestQueue requestQueue = null;

    /**
     * 请求接口
     * @param url 请求地址
     * @param content 发送的JSON内容
     * @param callback 回调接口
     */
    public static void request(String url, String content, ResponseCallback callback) {
        // A new requester is made per call; only the queue is shared.
        new JsonApiRequester().request(url, content, callback);
    }
}
