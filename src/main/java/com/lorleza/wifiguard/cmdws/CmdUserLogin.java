/*
 * The request body comes from LoginApi; the reply is read with Gson and may be null, which
 * SplashActivity treats as a failed login.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.api.LoginApi;

/**
 * user/login: the request is the login body of LoginApi; the reply carries the user's mid.
 */
public final class CmdUserLogin {

	public static String createRequest(String account, String password) {
		return LoginApi.buildLoginRequest(account, password);
	}

	/** Null when the reply is not a login reply. */
	public static LoginResult parse(String reply) {
		return JsonParser.fromJson(reply, LoginResult.class);
	}
}
