/*
 * Static helpers with no state of their own; the network checks read live system state on every
 * call. getCurrentScanResult is the hub: it matches the connected BSSID against the latest scan,
 * and the threat count, password status and the tool tab build on it. checkHosts, checkNetwork and
 * isArpSafe each test the network in a different way. Several helpers catch failures and return an
 * empty string, null, 0 or false instead of throwing.
 */
package com.lorleza.wifiguard.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

/**
 * Toasts and small device and network helpers shared by the screens.
 */
public final class ToastUtil {

	public static void show(String text, Context context) {
		// Must run on a thread with a Looper, normally the main thread.
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(String text, Context context) {
		show(text, context);
	}

	public static boolean isNotEmpty(String text) {
		return !TextUtils.isEmpty(text);
	}

	public static boolean isValidUrl(String url) {
		return url != null && (url.startsWith("http://") || url.startsWith("https://"));
	}

	/** Number of decimal digits, e.g. 12 gives 2. */
	public static int digitCount(int number) {
		// Math.abs makes negatives count like positives, so -305 gives 3. Integer.MIN_VALUE stays
		// negative under abs, so its minus sign is counted and it gives 11.
		return String.valueOf(Math.abs(number)).length();
	}

	/** The "mylogin" flag that a successful login sets and logout clears. */
	public static boolean isLoggedIn() {
		return PrefsUtils.getBoolean(AppContext.getInstance(), "mylogin");
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// The active network info is null when no network is active, for example in airplane mode.
		return info != null && info.isConnected();
	}

	/** The device id, or an empty string where the platform withholds it. */
	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		WifiInfo info = wifiInfo(context);
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	/** The Wi-Fi address in dotted form, or null while there is none. */
	public static String getIpAddress(Context context) {
		WifiInfo info = wifiInfo(context);
		int ip = info == null ? 0 : info.getIpAddress();
		// An address of 0 means none has been assigned yet.
		if (ip == 0) {
			return null;
		}
		// getIpAddress holds the lowest byte first, so 0x0101A8C0 gives 192.168.1.1. The unsigned
		// shift keeps the top byte from turning negative.
		return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
	}

	private static WifiInfo wifiInfo(Context context) {
		// The application context is used so the manager does not hold on to an activity.
		WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		return manager == null ? null : manager.getConnectionInfo();
	}

	/**
	 * The installed version name. When it can't be read, orEmpty gives "" instead of null.
	 */
	public static String getVersionName(Context context, boolean orEmpty) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return orEmpty ? "" : null;
		}
	}

	public static int getStatusBarHeight(Activity activity) {
		// Looks the platform's status_bar_height dimension up by name and returns 0 when the
		// platform has none.
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}

	/** Security of a network from its scan capabilities: 0 open, 1 WEP, 2 WPA/WPA2 personal, 3 enterprise. */
	public static int getSecurityLevel(String capabilities) {
		if (capabilities == null) {
			return 0;
		}
		// EAP is tested first because enterprise networks also list WPA; "[WPA2-EAP-CCMP]" gives
		// 3, not 2.
		if (capabilities.contains("EAP")) {
			return 3;
		}
		if (capabilities.contains("PSK") || capabilities.contains("WPA") || capabilities.contains("SAE")) {
			return 2;
		}
		// For example, "[WEP]" gives 1 and "[ESS]" gives 0.
		return capabilities.contains("WEP") ? 1 : 0;
	}

	/** Signal bars 0 to 3 for a signal strength in dBm. */
	public static int getSignalLevel(int rssi) {
		// For example, -50 dBm gives 3 and -100 dBm gives 0.
		return WifiManager.calculateSignalLevel(rssi, 4);
	}

	public static long getTotalRxBytes() {
		// Counts bytes received on all interfaces since boot, or TrafficStats.UNSUPPORTED where
		// the device keeps no such count.
		return TrafficStats.getTotalRxBytes();
	}

	private static WifiManager wifiManager() {
		return (WifiManager) AppContext.getInstance().getSystemService(Context.WIFI_SERVICE);
	}

	/** The latest scan result of the access point the device is connected to, or null. */
	public static ScanResult getCurrentScanResult() {
		WifiInfo info = wifiManager().getConnectionInfo();
		List<ScanResult> results = wifiManager().getScanResults();
		// Returns null when there is no connection (no BSSID) or no scan results.
		if (info == null || info.getBSSID() == null || results == null) {
			return null;
		}
		for (ScanResult result : results) {
			// Returns the first scan entry with the same BSSID, ignoring case.
			if (info.getBSSID().equalsIgnoreCase(result.BSSID)) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Fake access points in range: the connected network's name sent from another access point with
	 * other security than the connected one.
	 */
	public static int getScanThreatCount() {
		ScanResult current = getCurrentScanResult();
		if (current == null) {
			return 0;
		}
		int count = 0;
		// The connected access point is excluded by its BSSID. For example, when connected to
		// "Cafe" over WPA2, an open "Cafe" from another BSSID counts 1, while a second WPA2 "Cafe"
		// counts nothing.
		for (ScanResult result : wifiManager().getScanResults()) {
			if (current.SSID.equals(result.SSID) && !current.BSSID.equalsIgnoreCase(result.BSSID)
					&& getSecurityLevel(current.capabilities) != getSecurityLevel(result.capabilities)) {
				count++;
			}
		}
		return count;
	}

	/** Password safety of the connected network: 0 when it uses WPA or better, else 1. */
	public static int checkStatus() {
		ScanResult current = getCurrentScanResult();
		// Having no connection also gives 1, the same as open and WEP networks.
		return current != null && getSecurityLevel(current.capabilities) >= 2 ? 0 : 1;
	}

	/** Same-channel score 0 to 100 on a frequency: 10 less for every other network on it. */
	public static int getChannelScore(int frequency) {
		ScanResult current = getCurrentScanResult();
		int score = 100;
		for (ScanResult result : wifiManager().getScanResults()) {
			// For example, three other scan results on 2412 MHz give 70, while eleven give -10,
			// which is raised to 0.
			if (result.frequency == frequency && result != current) {
				score -= 10;
			}
		}
		return Math.max(score, 0);
	}

	/**
	 * The DNS check: false when a host resolves to a loopback, private or local address, as a
	 * hijacking resolver answers. Hosts that do not resolve are not held against the network.
	 */
	public static boolean checkHosts(String[] hosts) {
		for (String host : hosts) {
			try {
				// Lookup blocks on the network, so this must run off the main thread.
				// UnknownHostException is an IOException, so an unresolved host lands in the
				// catch. A single local address among several is enough to return false.
				for (InetAddress address : InetAddress.getAllByName(host)) {
					if (address.isLoopbackAddress() || address.isSiteLocalAddress() || address.isLinkLocalAddress()
							|| address.isAnyLocalAddress()) {
						return false;
					}
				}
			} catch (IOException e) {
				// unresolved: nothing to judge
			}
		}
		return true;
	}

	/**
	 * The web check: the page of ApiUrls.fallbackHosts[0] (setting lorleza.fallback) arrives and
	 * holds the text fallbackHosts[1], so nothing on the way rewrote it.
	 */
	public static boolean checkNetwork() {
		try {
			// The system property, when set, replaces the built URL. Each timeout bounds one
			// connect or one read, not the whole download.
			HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("lorleza.fallback",
					"http://" + ApiUrls.fallbackHosts[0])).openConnection();
			connection.setConnectTimeout(2000);
			connection.setReadTimeout(2000);
			try {
				// The page is decoded as UTF-8. A page that lacks the text, such as a login page
				// that replaces the real one, gives false, and so does any IOException, including
				// a timeout.
				return new String(readAll(connection.getInputStream()), "UTF-8").contains(ApiUrls.fallbackHosts[1]);
			} finally {
				connection.disconnect();
			}
		} catch (IOException e) {
			return false;
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// Ends when read returns -1 at end of stream.
		for (int n; (n = in.read(buffer)) > 0; ) {
			out.write(buffer, 0, n);
		}
		// The stream is closed here; the caller then disconnects.
		in.close();
		return out.toByteArray();
	}

	/**
	 * The ARP check: true while no other address in the ARP table claims the gateway's hardware
	 * address (the security check shows true as safe).
	 */
	public static boolean isArpSafe() {
		int gateway = wifiManager().getDhcpInfo() == null ? 0 : wifiManager().getDhcpInfo().gateway;
		// Unpacked lowest byte first, as in getIpAddress; with no DHCP info the gateway is 0,
		// which gives 0.0.0.0.
		String gatewayIp = (gateway & 0xff) + "." + (gateway >> 8 & 0xff) + "." + (gateway >> 16 & 0xff) + "." + (gateway >>> 24);
		String mac = ArpUtil.getMacAddress(gatewayIp);
		for (Map.Entry<String, String> entry : ArpUtil.readTable().entrySet()) {
			if (!"00:00:00:00:00:00".equals(mac) && mac.equals(entry.getValue()) && !gatewayIp.equals(entry.getKey())) {
				return false;
			}
		}
		return true;
	}

	/** Inflates what the server deflated. */
	public static byte[] decompress(byte[] data) throws DataFormatException {
		Inflater inflater = new Inflater();
		inflater.setInput(data);
		// Four times the input size is only a starting capacity; the stream grows as needed.
		ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 4);
		byte[] buffer = new byte[8192];
		while (!inflater.finished()) {
			int count = inflater.inflate(buffer);
			// A zero-byte inflate that still wants input or a dictionary means the data stopped
			// early; without this check the loop would never end.
			if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
				throw new DataFormatException("truncated data");
			}
			out.write(buffer, 0, count);
		}
		// end releases the Inflater's native memory.
		inflater.end();
		return out.toByteArray();
	}
}
