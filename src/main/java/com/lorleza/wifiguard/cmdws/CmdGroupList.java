/*
 * Holds the request and reply types for listing groups by access token and name. The reply data is
 * a list of GroupName entries.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

import java.util.ArrayList;
import java.util.List;

public final class CmdGroupList {
	
	public static class Params implements SD {
		public String accessToken;
		public String name;
	}
	
	public static class Results implements SD {
		public int code;	// 回复码
		public String msg;	// 回复信息
		/**
		 * Starts as an empty list, so it can be iterated without a null check unless it is
		 * replaced.
		 */
		public List<GroupName> data = new ArrayList<GroupName>();
	}
	
	public static class GroupName implements SD {
		public int id;
		public String name;
		public String logoUrl;	// logo url 
	}

}
