/*
 * Gson target for shop/ownership; data and shops start non-null, so a reply without them reads as
 * no shops.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop/ownership reply: the owner's shops.
 */
public final class MyShopsResult implements SD {
	public int code;
	public String msg;
	public Data data = new Data();

	public static class Data implements SD {
		public List<ShopInfo> shops = new ArrayList<ShopInfo>();
	}
}
