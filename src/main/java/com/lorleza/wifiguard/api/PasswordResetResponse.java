/*
 * Password reset reply: status code, message, and optional reset data.
 */
package com.lorleza.wifiguard.api;

/**
 * 重置密码
 */
public final class PasswordResetResponse {

    public int code;
    public String msg;
    public PasswordResetData data;
}
