package com.lorleza.wifiguard.cmdws;

/**
 * Reply of the password request. code is 0 when the reply omits it.
 */
public final class ApPasswordResult {

	public int code;
	public String msg;
}
