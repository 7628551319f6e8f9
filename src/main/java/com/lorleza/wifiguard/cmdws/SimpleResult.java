/*
 * A generic reply that holds only code and msg.
 */
package com.lorleza.wifiguard.cmdws;

public final class SimpleResult {
	
	public int code;
	public String msg;

}
