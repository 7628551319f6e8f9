/*
 * Builds the shop/add body from plain arguments and reads its reply; both go through JsonParser's
 * Gson, so the Params field names are the JSON keys sent.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * Adding a shop (shop/add) for the token's owner: codes 100 (data.shopId), -1 (refused), -2 (not
 * logged in).
 */
public final class CmdAddShop {

	public static class Params implements SD {
		public String accessToken;
		public String name;
		public String address;
		public double longitude;
		public double latitude;
		public String phone;
		public String contact;
		public int sceneId;
		public int cityId;
		public String description;
		public String remark;
		public String imageUrl;
	}

	public static String createParams(String accessToken, String name, String address, double longitude,
			double latitude, String phone, String contact, int sceneId, int cityId, String description,
			String remark, String imageUrl) {
		Params params = new Params();
		params.accessToken = accessToken;
		params.name = name;
		params.address = address;
		params.longitude = longitude;
		params.latitude = latitude;
		params.phone = phone;
		params.contact = contact;
		params.sceneId = sceneId;
		params.cityId = cityId;
		params.description = description;
		params.remark = remark;
		params.imageUrl = imageUrl;
		// Gson leaves out null fields by default, so an unset remark or imageUrl is absent from
		// the body rather than sent as null.
		return JsonParser.toJson(params);
	}

	/** An empty result (code 0) when the reply can't be read. */
	public static AddShopResult parseResults(String json) {
		AddShopResult result = JsonParser.fromJson(json, AddShopResult.class);
		// A reply Gson can't read gives a fresh result with code 0 and shopId 0, which matches
		// none of the listed codes.
		return result == null ? new AddShopResult() : result;
	}
}
