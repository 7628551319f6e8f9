/*
 * Builds the shop/modify body and reads its reply through JsonParser's Gson; the Params field
 * names are the keys sent, and shopId names the shop being changed.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.sd.SD;

/**
 * Saving a shop's details (shop/modify): codes 100, -1 (refused), -2 (not logged in).
 */
public final class ShopCommand {

	public static class Params implements SD {
		public String accessToken;
		public int shopId;
		public String name;
		public String address;
		public double longitude;
		public double latitude;
		public String contact;
		public String description;
		public int sceneId;
		public int cityId;
		public String phone;
		public String remark;
		public String imageUrl;
	}

	public static String buildSaveRequest(String accessToken, int shopId, String name, String address,
			double longitude, double latitude, String contact, String description, int sceneId, int cityId,
			String phone, String remark, String imageUrl) {
		Params params = new Params();
		params.accessToken = accessToken;
		params.shopId = shopId;
		params.name = name;
		params.address = address;
		params.longitude = longitude;
		params.latitude = latitude;
		params.contact = contact;
		params.description = description;
		params.sceneId = sceneId;
		params.cityId = cityId;
		params.phone = phone;
		params.remark = remark;
		params.imageUrl = imageUrl;
		// Gson's default settings drop null string fields, so a blank field has to be "" to appear
		// in the body.
		return JsonParser.toJson(params);
	}

	/** An empty result (code 0) when the reply can't be read. */
	public static SimpleResult parseSaveResponse(String json) {
		SimpleResult result = JsonParser.fromJson(json, SimpleResult.class);
		// An unreadable reply gives code 0, which is neither success nor one of the listed errors.
		return result == null ? new SimpleResult() : result;
	}
}
