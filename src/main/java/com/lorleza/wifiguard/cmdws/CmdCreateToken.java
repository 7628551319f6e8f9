/*
 * Holds the request and reply types for creating a token. The reply nests a Data object holding
 * uptoken, name and domain.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

public final class CmdCreateToken {
	
	public static class Params implements SD {
		public int type;
		public String accessToken;
		public int shopId;
		public int groupId;
	}
	
	public static class Results implements SD {
		public int code;	// 回复码
		public String msg;	// 回复信息
		/**
		 * Stays null until something fills it, so a reply with no data must be checked before use.
		 */
		public Data data;
	}
	
	public static class Data implements SD {
		public String uptoken;
		public String name;
		public String domain;
	}
	
	public static Params createParams(String accessToken, int type, int shopId, int groupId) {
		Params params = new Params();
		params.type = type;
		params.accessToken = accessToken;
		params.shopId = shopId;
		params.groupId = groupId;
		return params;
	}

}
