/*
 * Builds the shop/ownership body, which holds only the token, and reads the reply with Gson.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * shop/ownership: the shops the token's owner holds.
 */
public final class CmdMyShops {

	public static class Params implements SD {
		public String accessToken;
	}

	public static String createParams(String accessToken) {
		Params params = new Params();
		params.accessToken = accessToken;
		return JsonParser.toJson(params);
	}

	/** An empty result (code 0) when the reply can't be read. */
	public static MyShopsResult parseResults(String json) {
		MyShopsResult result = JsonParser.fromJson(json, MyShopsResult.class);
		// An unreadable reply gives code 0 and an empty shops list, never null.
		return result == null ? new MyShopsResult() : result;
	}
}
