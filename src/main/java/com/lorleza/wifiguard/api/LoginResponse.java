/*
 * Login reply: status code, message, and the user data when the server sent a data object.
 */
package com.lorleza.wifiguard.api;

/**
 * 登录响应
 */
public final class LoginResponse {

    public int code;
    public String msg;

    public LoginUser data;

}
