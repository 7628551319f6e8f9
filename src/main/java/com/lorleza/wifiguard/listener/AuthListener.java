package com.lorleza.wifiguard.listener;

/**
 * 登录监听器
 */
public interface AuthListener {

    /**
     * 登录成功回调
     */
    void onLoginSuccess(String phone);

    /**
     * 登录失败回调
     */
    void onLoginFailure(String phone);

    /**
     * 注册成功
     */
    void onRegisterSuccess(String phone);

    /**
     * 注册失败
     */
    void onRegisterFailure(String phone);

    /**
     * 登出
     */
    void onLogout();
}
