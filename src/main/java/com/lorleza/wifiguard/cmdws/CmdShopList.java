package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

import java.util.ArrayList;
import java.util.List;

public final class CmdShopList {
	
	public static class Params implements SD {
		public String accessToken;
		public int gid;
		public int page;
	}
	
	public static class Results implements SD {
		public int code;	// 回复码
		public String msg;	// 回复信息
		public List<Data> data = new ArrayList<Data>();
	}
	
	public static class Data implements SD {
		public int shopId;
		public String name;
		public int cityId;
		public String logoSrc;
		public int totalAp;
		public int gid;
		public String date;
		/**
		 * Equality uses shopId alone, so contains or indexOf on a list treats entries for the same
		 * shop as one; the hash code is the shopId, so hash sets and maps do too.
		 */
		@Override
		public boolean equals(Object o) {
			return o instanceof Data && ((Data)o).shopId == shopId;
		}

		@Override
		public int hashCode() {
			return shopId;
		}
	}
	
	/**
	 * page is passed through as given, with no lower bound enforced here.
	 */
	public static Params createParams(String accessToken, int gid, int page) {
		Params params = new Params();
		params.accessToken = accessToken;
		params.gid = gid;
		params.page = page;
		return params;
	}

}
