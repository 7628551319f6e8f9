/*
 * Holds the request fields and the code/msg reply for adding a group; both types implement SD.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

public final class CmdAddGroupInfo {
	
	public static class Params implements SD {
		public String accessToken;
		public String name;	// 组名
		public int category;	// 分类
		public String logoUrl;	// logo url 
		public int logoLevel;	// logo级别
		public int pid;	// 父组id
	}
	
	public static class Results implements SD {
		public int code;	// 回复码
		public String msg;	// 回复信息
	}

}
