/*
 * Gson target for the shop/add reply; data starts non-null, so shopId reads 0 when the reply omits
 * it.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * The shop/add reply: the new shop's id.
 */
public final class AddShopResult implements SD {
	public int code;
	public String msg;
	public Data data = new Data();

	public static class Data implements SD {
		public int shopId;
	}
}
