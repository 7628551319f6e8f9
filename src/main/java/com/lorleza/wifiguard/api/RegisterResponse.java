/*
 * Registration reply: status code, message, and the account data from the data object.
 */
package com.lorleza.wifiguard.api;

/**
 * 注册响应
 */
public final class RegisterResponse {

    public int code;
    public String msg;
    public UserInfo data;
}
