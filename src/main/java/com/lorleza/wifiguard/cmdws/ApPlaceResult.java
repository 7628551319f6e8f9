package com.lorleza.wifiguard.cmdws;

/**
 * Reply of the place request. msg is empty rather than null when the reply parses but omits it.
 */
public final class ApPlaceResult {
	public int code;
	public String msg;
}
