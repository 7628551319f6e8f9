/*
 * Holds the paged request and reply types for subordinate groups. Each entry carries its id, pid,
 * category, owner and service details.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

import java.util.List;

public final class CmdSubordinateGroup {
	
	public static class Params implements SD {
		public String accessToken;
		public int page;
	}
	
	public static class Results implements SD {
		public int code;	// 回复码
		public String msg;	// 回复信息
		/**
		 * Not initialised, so it is null unless filled.
		 */
		public List<SubordinateGroupInfo> data;
	}
	
	public static class SubordinateGroupInfo implements SD {
		public int id;
		public String name;
		public String logoUrl;
		public int pid;
		public int category;
		public String license;
		public String owner;
		public String serviceUrl;
		public String date;
		
		/**
		 * Compares only id, so List.contains, indexOf and remove treat two entries with the same
		 * id as one.
		 */
		@Override
		public boolean equals(Object o) {
			return o instanceof SubordinateGroupInfo && ((SubordinateGroupInfo)o).id == id;
		}
	}

}
