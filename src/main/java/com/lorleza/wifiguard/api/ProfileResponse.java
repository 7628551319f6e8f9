/*
 * Profile reply: status code, message, and the UserProfile data.
 */
package com.lorleza.wifiguard.api;

/**
 * 获取用户信息
 */
public final class ProfileResponse {

    public int code;
    public String msg;
    public UserProfile data;


}
