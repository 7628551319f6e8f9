package com.lorleza.wifiguard.api;

/**
 * 账号信息
 */
public final class UserInfo {

    /**
     * Filled by RegisterApi.parseRegisterResponse, where each field becomes an empty string if its
     * key is missing.
     */
    public String accessToken;    // 访问Token
    public String email;    // 电子邮件
    public String uid;      // 用户ID
    public String phone;    // 手机号码
}
