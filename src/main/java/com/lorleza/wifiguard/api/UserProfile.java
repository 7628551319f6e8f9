/*
 * Profile fields: access token, phone, email and user id, all held as strings.
 */
package com.lorleza.wifiguard.api;

/**
 * 用户信息
 */
public final class UserProfile {
    public String accessToken;
    public String phone;    // 手机号码
    public String email;    // 电子邮件
    public String uid;      // 用户ID
}
