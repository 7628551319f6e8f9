/*
 * Converts between the AP-list request and reply and org.json objects: buildApListRequest turns
 * each ScanItem into one apList object next to the token and shop id, and parseApListResponse
 * reads the groups back into an ApListResponse keyed by SSID.
 */
package com.lorleza.wifiguard.cmdws;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The AP-list request (the scanned networks around a shop) and its reply (the known APs grouped
 * by SSID, with their bind state).
 */
public final class ApListJson {

	public static String buildApListRequest(String accessToken, int shopId, ArrayList<ScanItem> items) {
		JSONObject jRoot = new JSONObject();
		try {
			jRoot.put("accessToken", accessToken);
			jRoot.put("shopId", shopId);
			JSONArray jApList = new JSONArray();
			for (ScanItem item : items) {
				JSONObject jObject = new JSONObject();
				jObject.put("ssid", item.ssid);
				jObject.put("bssid", item.bssid);
				jObject.put("level", item.level);
				jObject.put("frequency", item.frequency);
				jObject.put("remark", item.remark);
				// Sent under the key security; the reply's security is read back into authType.
				jObject.put("security", item.encryption);
				jObject.put("lng", item.longitude);
				jObject.put("lat", item.latitude);
				jApList.put(jObject);
			}
			jRoot.put("apList", jApList);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jRoot.toString();
	}

	/** Null when the reply is not JSON. */
	public static ApListResponse parseApListResponse(String json) {
		ApListResponse result = new ApListResponse();
		try {
			JSONObject jRoot = new JSONObject(json);
			// Missing keys read as 0 or "", so a reply without code gives code 0.
			result.code = jRoot.optInt("code");
			result.msg = jRoot.optString("msg");
			JSONArray jGroups = jRoot.optJSONArray("data");
			// A missing or non-array data leaves groups empty; the same holds for aps.
			for (int i = 0; jGroups != null && i < jGroups.length(); i++) {
				// getJSONObject throws when an element is not an object, and the whole parse then
				// returns null.
				JSONObject jGroup = jGroups.getJSONObject(i);
				ApGroup group = new ApGroup();
				group.status = jGroup.optInt("status");
				group.count = jGroup.optInt("count");
				group.signal = jGroup.optInt("shopId");
				JSONArray jAps = jGroup.optJSONArray("aps");
				for (int j = 0; jAps != null && j < jAps.length(); j++) {
					JSONObject jAp = jAps.getJSONObject(j);
					ApEntry entry = new ApEntry();
					entry.key = jAp.optString("place");
					entry.bssid = jAp.optString("bssid");
					entry.ssid = jAp.optString("ssid");
					entry.account = jAp.optString("account");
					entry.password = jAp.optString("passwd");
					entry.portalUrl = jAp.optString("portalUrl");
					entry.remark = jAp.optString("remark");
					entry.description = jAp.optString("description");
					entry.tag = jAp.optString("tag");
					entry.authType = jAp.optInt("security");
					entry.bindState = jAp.optInt("bindState");
					entry.channelId = jAp.optInt("apId");
					entry.level = jAp.optInt("level");
					group.entries.add(entry);
				}
				// A repeated SSID replaces the earlier group, and the LinkedHashMap keeps the
				// first one's position.
				result.groups.put(jGroup.optString("ssid"), group);
			}
		} catch (JSONException e) {
			return null;
		}
		return result;
	}
}
