package com.lorleza.wifiguard.api;

/**
 * 基本响应
 */
public final class BaseResponse {

    /**
     * Shared by replies that carry no data payload; both fields keep their defaults if the reply
     * is not valid JSON.
     */
    public int code;        // 响应状态码
    public String msg;      // 响应文字描述

}
