/*
 * Holds the types for a group-info query whose only parameter is the access token. The reply's
 * Data nests a Pgroup with the parent group's id, name and logo.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

public final class CmdGroupInfo {
	
	public static class Params implements SD {
		public String accessToken;
	}
	
	public static class Results implements SD {
		public int code;	// 回复码
		public String msg;	// 回复信息
		public Data data;
	}
	
	public static class Data implements SD {
		public int id;
		public String name;
		public String logoUrl;	// logo url 
		public int logoLevel;	// logo级别
		public int pid;		// 父组id
		/**
		 * Pgroup repeats only id, name and logoUrl; other fields of the parent need a separate
		 * request.
		 */
		public Pgroup pgroup;
		public String serviceUrl;
		public int category;	// 分类
		public String license;
		public String owner;
		public String date;
	}
	
	public static class Pgroup implements SD {
		public int id;
		public String name;
		public String logoUrl;	// logo url 
	}

}
