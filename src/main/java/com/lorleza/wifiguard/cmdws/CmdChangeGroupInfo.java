/*
 * Holds the request and reply types for changing a group. createParams fills a Params from its
 * arguments one-to-one.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

public final class CmdChangeGroupInfo {
	
	public static class Params implements SD {
		public String accessToken;
		public int id;
		public String name;
		public int category;
		public String logoUrl;
		public int logoLevel;
		public int pid;		// 父组id
	}
	
	public static class Results implements SD {
		public int code;	// 回复码
		public String msg;	// 回复信息
	}
	
	/**
	 * Every field is set from its argument with no checks, so null name or logoUrl pass through as
	 * null.
	 */
	public static Params createParams(String accessToken, int id, String name, 
			int category, String logoUrl, int logoLevel, int pid) {
		Params params = new Params();
		params.accessToken = accessToken;
		params.id = id;
		params.name = name;
		params.category = category;
		params.logoUrl = logoUrl;
		params.logoLevel = logoLevel;
		params.pid = pid;
		return params;
	}

}
