/*
 * Network callback that parses a non-empty response body with the given JsonParser, casts the
 * result to WifiResponse and hands it to handleWifiResponse; errors only print a stack trace.
 */
package com.lorleza.wifi.sdk.activity;

import android.text.TextUtils;

import com.lorleza.wifi.sdk.network.ResponseCallback;
import com.lorleza.wifi.sdk.protocol.JsonParser;
import com.lorleza.wifi.sdk.protocol.WifiResponse;

final class WifiDataCallback implements ResponseCallback {
		final WifiManagerBaseActivity activity;
		
		final JsonParser parser;

		WifiDataCallback(WifiManagerBaseActivity activity1, JsonParser jsonparser) {
			activity = activity1;
			parser = jsonparser;
		}

		@Override
		public final void onError(Exception exception) {
			exception.printStackTrace();
		}

		@Override
		public final void onResponse(String s) {
			// TextUtils.isEmpty is true for null and for an empty string, so neither reaches the
			// parser.
			if (!TextUtils.isEmpty(s)) {
				WifiResponse wifiresponse = (WifiResponse) parser.parse(s);
				WifiManagerBaseActivity.handleWifiResponse(activity, wifiresponse);
			}
		}
	}
