package com.lorleza.wifiguard.api;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.Volley;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.wifi.WifiScanner;

/**
 * API 请求
 */
public abstract class ApiRequester {

    /**
     * 请求接口
     * @param url 请求地址
     * @param content 发送的内容
     * @param callback 回调接口
     */
    public final void request(String url, final String content,
                              final ResponseCallback callback) {
        // The result of buildBody becomes the POST body, while url is passed on unchanged as the
        // address.
        final String body = buildBody(content);

        // A Wi-Fi scan is started on every request, before the request is queued.
        WifiScanner.startScan();

        final JsonPostRequest request = new JsonPostRequest(this,
                body, url, new SuccessForwarder(this, callback),
                new ErrorForwarder(this, callback));
        // 5000 ms first timeout, 3 retries, multiplier 1.0, so each retry doubles the timeout:
        // 5000, 10000, 20000, 40000 ms over up to 4 attempts.
        request.setRetryPolicy(new DefaultRetryPolicy(5000, 3, 1.0f));
        // The queue is created lazily on the first request, from the application context, and
        // shared by all later requests.
        if (null == ApiClient.requestQueue) {
            ApiClient.requestQueue = Volley.newRequestQueue(AppContext.getInstance());
        }
        ApiClient.requestQueue.add(request);
    }

    /**
     * 由发送内容构建请求体
     */
    protected abstract String buildBody(String content);

    /**
     * 解析响应
     */
    protected abstract String parseResponse(String response);
}
