/*
 * Builds the shop/del body from the token and shop id and reads the SimpleResult reply through
 * JsonParser.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * Unbinding a shop from its owner (shop/del): codes 100, -1 (not the owner's shop), -2 (not
 * logged in).
 */
public final class CmdUnbindShop {

	public static class Params implements SD {
		public String accessToken;
		public int shopId;
	}

	public static String createParams(String accessToken, int shopId) {
		Params params = new Params();
		params.accessToken = accessToken;
		params.shopId = shopId;
		return JsonParser.toJson(params);
	}

	/** An empty result (code 0) when the reply can't be read. */
	public static SimpleResult parseResults(String json) {
		SimpleResult result = JsonParser.fromJson(json, SimpleResult.class);
		// Null is replaced by an empty SimpleResult, so callers can read code without a null
		// check; its 0 matches none of 100, -1 or -2.
		return result == null ? new SimpleResult() : result;
	}
}
