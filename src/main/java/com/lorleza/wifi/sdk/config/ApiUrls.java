/*
 * Holds the server endpoints the SDK calls. Each endpoint is built by decoding a shared base byte
 * array with ByteArrayUtil.decode and appending a fixed path. All values are computed once, when
 * the class is first initialized.
 */
package com.lorleza.wifi.sdk.config;

import com.lorleza.wifi.sdk.util.ByteArrayUtil;

public final class ApiUrls {

	/**
	 * This array is stored encoded. ApiRequestTask decodes it again on every run instead of
	 * keeping the decoded text.
	 */
	public static final byte[] encodedRequestUrl = {-74, -72, -70, -99, 50, -72, -106, -72, 51, 63, 26, 30, 63, 58, -67, -68, -74, -73, 63, 63, 27, -104, 61, 48, 21, 21, 50, -69, 80};
	public static final byte[] encodedBaseUrl = {-74, -72, -70, -99, 50, -72, 30, 48, 51, 63, 26, 30, 63, 58, -67, -68, -74, -73, 63, 63, 27, -104, 61, 48, 21, 116};

	/**
	 * Each of these constants decodes the base array separately and then appends its own path
	 * suffix.
	 */
	public static final String pluginCheckUrl = ByteArrayUtil.decode(encodedBaseUrl) + "plugin/check";
	public static final String apShareUrl = ByteArrayUtil.decode(encodedBaseUrl) + "ap/share";
	public static final String feedbackUrl = ByteArrayUtil.decode(encodedBaseUrl) + "user/feedback";
	public static final String adsLogUrl = ByteArrayUtil.decode(encodedBaseUrl) + "ads/logs";
	/** The stores of access points, for the Wi-Fi list's store data (activity.WifiDataCallback). */
	public static final String apInfoUrl = ByteArrayUtil.decode(encodedBaseUrl) + "ap/info";

}
