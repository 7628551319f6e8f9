/*
 * Builds a request that sets the place of one apId, and parses the code and msg reply into an
 * ApPlaceResult.
 */
package com.lorleza.wifiguard.cmdws;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApPlaceJson {
	
	public static String buildApPlaceRequest(String accessToken, int apId, String place) {
		JSONObject jRoot = new JSONObject();
		try {
			jRoot.put("accessToken", accessToken);
			jRoot.put("apId", apId);
			// Android's JSONObject.put removes the name when the value is null, so a null place
			// produces JSON without a place key.
			jRoot.put("place", place);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jRoot.toString();
	}
	
	public static ApPlaceResult parseApPlaceResult(String json) {
		ApPlaceResult result = new ApPlaceResult();
		try {
			JSONObject jRoot = new JSONObject(json);
			result.code = jRoot.optInt("code");
			result.msg = jRoot.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
