/*
 * Builds a request that applies a password, place and portal to several apId values, and parses
 * the code and msg reply into an ApPasswordResult. Each optional field is sent only when its
 * argument passes its own test, so callers can send a partial update.
 */
package com.lorleza.wifiguard.cmdws;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApPasswordJson {
	
	public static String buildApPasswordRequest(String accessToken, List<Integer> apIds, String password, String place, int portal) {
		// An empty id list returns null, not JSON.
		if (apIds.size() == 0) {
			return null;
		}
		JSONObject jRoot = new JSONObject();
		try {
			jRoot.put("accessToken", accessToken);
			
			JSONArray jApList = new JSONArray();
			for (int i = 0; i < apIds.size(); i++) {
				jApList.put(apIds.get(i));
			}
			jRoot.put("apId", jApList);
			
			// isEmpty treats null and "" the same way, so an empty password leaves passwd out
			// entirely.
			if (!TextUtils.isEmpty(password)) {
				jRoot.put("passwd", password);
			}
			// Only null omits place; an empty string is still sent as "place":"".
			if (place != null) {
				jRoot.put("place", place);
			}
			// A negative portal such as -1 means the field is left out, while 0 is sent.
			if (portal >= 0) {
				jRoot.put("portal", portal);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jRoot.toString();
	}
	
	public static ApPasswordResult parseApPasswordResult(String json) {
		ApPasswordResult result = new ApPasswordResult();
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
