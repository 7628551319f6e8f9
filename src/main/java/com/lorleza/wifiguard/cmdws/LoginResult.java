/*
 * Read by CmdUserLogin.parse; data stays null when the reply has none.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * Reply of user/login.
 */
public final class LoginResult implements SD {
	public int code;
	public String msg;
	public LoginData data;
}
