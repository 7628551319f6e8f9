/*
 * Builds a JSON request carrying an access token and an array of apId values, and reads the code
 * and msg of a reply into an ApIdsResult. Neither method throws a JSONException; failures are
 * printed and a partial value is returned.
 */
package com.lorleza.wifiguard.cmdws;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApIdsJson {
	
	public static String buildApIdsRequest(String accesstoken, List<Integer> apIds) {
		// An empty list returns null instead of JSON, so callers must check before sending.
		if (apIds.size() == 0) {
			return null;
		}
		JSONObject jRoot = new JSONObject();
		try {
			jRoot.put("accessToken", accesstoken);
			
			JSONArray jApList = new JSONArray();
			for (int i = 0; i < apIds.size(); i++) {
				jApList.put(apIds.get(i));
			}
			jRoot.put("apId", jApList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jRoot.toString();
	}
	
	public static ApIdsResult parseApIdsResult(String json) {
		ApIdsResult result = new ApIdsResult();
		try {
			// If the reply cannot be parsed, the result keeps its defaults: code 0 and msg null.
			JSONObject jRoot = new JSONObject(json);
			result.code = jRoot.optInt("code");
			result.msg = jRoot.optString("msg");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
