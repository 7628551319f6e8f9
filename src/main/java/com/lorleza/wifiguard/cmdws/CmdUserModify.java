/*
 * Holds the request and reply types for modifying a user. createParams sets either gid or mid,
 * never both.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

public final class CmdUserModify {
	
	public static class Params implements SD {
		public String accessToken;
		public int mid;	// 用户ID
		public int gid; // 组ID
	}
	
	public static class Results implements SD {
		public int code;	// 回复码
		public String msg;	// 回复信息
	}
	
	public static Params createParams(String accessToken, int mid, int gid) {
		Params params = new Params();
		params.accessToken = accessToken;
		// A non-zero gid wins and mid stays 0; for example, mid 5 with gid 7 gives gid 7, mid 0.
		// With gid 0, mid 5 is set.
		if (gid != 0) {
			params.gid = gid;
		} else {
			params.mid = mid;
		}
		return params;
	}

}
