/*
 * Builds a request holding only the access token, and parses a two-level group tree from the reply
 * into a GroupTree of GroupNode and GroupChild objects.
 */
package com.lorleza.wifiguard.cmdws;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GroupTreeJson {
	
	public static String buildAccessTokenRequest(String accessToken) {
		JSONObject jRoot = new JSONObject();
		try {
			jRoot.put("accessToken", accessToken);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jRoot.toString();
	}
	
	public static GroupTree parseGroupTree(String json) {
		GroupTree result = new GroupTree();
		try {
			// The only JSONException source here; when it fires, groups stays null and code is 0.
			JSONObject jRoot = new JSONObject(json);
			result.code = jRoot.optInt("code");
			result.msg = jRoot.optString("msg");
			
			// A missing data array still yields an empty, non-null groups list.
			JSONArray jData = jRoot.optJSONArray("data");
			ArrayList<GroupNode> groupNodes = new ArrayList<GroupNode>();
			if (jData != null) {
				for (int i = 0; i < jData.length(); i++) {
					GroupNode upperNode = new GroupNode();
					
					JSONObject jUppper = jData.optJSONObject(i);
					upperNode.id = jUppper.optInt("id");
					upperNode.name = jUppper.optString("name");
					
					// A node without children gets an empty list, not null. For example,
					// {"data":[{"id":1,"name":"A","children":[{"id":2,"pid":1}]}]} gives one node,
					// id 1, with one child of id 2 and pid 1.
					JSONArray children = jUppper.optJSONArray("children");
					ArrayList<GroupChild> groupChildren = new ArrayList<GroupChild>();
					if (children != null) {
						for (int j = 0; j < children.length(); j++) {
							GroupChild child = new GroupChild();
							
							JSONObject jChild = children.optJSONObject(j);
							child.id = jChild.optInt("id");
							child.name = jChild.optString("name");
							child.pid = jChild.optInt("pid");
							
							groupChildren.add(child);
						}
					}
					
					upperNode.children = groupChildren;
					groupNodes.add(upperNode);
				}
			}
			result.groups = groupNodes;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

}
