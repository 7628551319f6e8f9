/*
 * Gson target for user/login's data; SplashActivity stores its accessToken and mid.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * The logged-in user: mid 0 is a plain user, a merchant has a higher level.
 */
public final class LoginData implements SD {
	public String uid;
	public String phone;
	public String accessToken;
	public int mid;
}
