/*
 * Turns a list of scanned ApChannel entries into one report request, and maps the server's
 * returned apId values back to their bssid. Shared arguments such as shop, city, coordinates,
 * password and place are copied into every list entry.
 */
package com.lorleza.wifiguard.cmdws;

import com.lorleza.wifiguard.model.ApChannel;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ApReportJson {
	
	public static String buildApReport(String accessToken, int shopId, int cityId, String passwd, String place, int portal,
			double lng, double lat, List<ApChannel> apChannels) {
		JSONObject jRoot = new JSONObject();
		try {
			jRoot.put("accessToken", accessToken);
			
			JSONArray jApList = new JSONArray();
			// An empty channel list still produces "apList":[].
			for (ApChannel ap : apChannels) {
				JSONObject jObject = new JSONObject();
				jObject.put("ssid", ap.ssid);
				jObject.put("bssid", ap.bssid);
				jObject.put("shopId", shopId);
				if (passwd != null) {
					jObject.put("passwd", passwd);
				}
				jObject.put("cityId", cityId);
				// JSONObject rejects NaN or infinite doubles. That stops the loop, so the returned
				// string has accessToken but no apList.
				jObject.put("lng", lng);
				jObject.put("lat", lat);
				jObject.put("security", ap.security);
				jObject.put("level", ap.level);
				jObject.put("frequency", ap.frequency);
				// An explicit portal >= 0 wins. Otherwise each channel's own speed is used if it
				// is >= 0, else the key is omitted. For example, portal -1 with speed 2 gives
				// "portal":2.
				if (portal >= 0) {
					jObject.put("portal", portal);
				} else if (ap.speed >= 0) {
					jObject.put("portal", ap.speed);
				}
				if (place != null) {
					jObject.put("place", place);
				}
				jApList.put(jObject);
			}
			jRoot.put("apList", jApList);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jRoot.toString();
	}
	
	public static ApReportResult parseApResult(String json) {
		ApReportResult result = new ApReportResult();
		try {
			JSONObject jRoot = new JSONObject(json);
			result.code = jRoot.optInt("code");
			result.msg = jRoot.optString("msg");
			
			// A missing data array leaves values untouched. An element that is not an object
			// throws, which ends the loop but keeps the entries already stored.
			JSONArray jApList = jRoot.optJSONArray("data");
			if (jApList != null) {
				for (int i = 0;i < jApList.length(); i++) {
					JSONObject jObject = jApList.getJSONObject(i);
					int apId = jObject.optInt("apId");
					String bssid = jObject.optString("bssid");
					result.values.put(bssid, apId);
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
