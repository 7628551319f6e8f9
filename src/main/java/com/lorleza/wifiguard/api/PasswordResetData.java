/*
 * Holds the new password from a password reset reply's data object.
 */
package com.lorleza.wifiguard.api;

/**
 * 重置密码数据
 */
public final class PasswordResetData {
    public String newPasswd;    // 新密码
}
