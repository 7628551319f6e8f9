/*
 * Holds the uid, phone and access token read from a login reply.
 */
package com.lorleza.wifiguard.api;

public final class LoginUser {
    public String uid;
    public String phone;
    public String accessToken;
}
