/*
 * A new instance has code 0 and null msg and data; the account and password sit in the nested
 * Data.
 */
package com.lorleza.wifiguard.parser;

/**
 * Reply of user/bind: on code 100, the phone account the Weibo or WeChat account is now bound to.
 */
public final class BindResult {
	public int code;
	public String msg;
	public Data data;

	public static final class Data {
		public String account;
		public String password;
	}
}
