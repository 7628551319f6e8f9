package com.lorleza.wifiguard.cmdws;

/**
 * Reply of the apId request. code and msg keep 0 and null if the reply is not valid JSON.
 */
public final class ApIdsResult {

	public int code;
	public String msg;

}
