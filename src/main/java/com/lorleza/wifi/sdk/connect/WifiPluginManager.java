/*
 * Singleton that keeps the loaded connect module in a static field and forwards every Wi-Fi
 * operation to it. Loading tries a named class from a jar in the app's files directory through
 * DexClassLoader. If that fails, it falls back to WifiConnectModuleImpl. Each static wrapper
 * checks the module for null and otherwise returns a fixed default: -111 for security types, null,
 * false, or "0.0.001". The constructor loads synchronously, so the first getInstance call pays for
 * class loading.
 */
package com.lorleza.wifi.sdk.connect;

import android.content.Context;
import android.os.Build;

import com.lorleza.wifi.sdk.listener.StateListenerHub;
import com.lorleza.wifi.sdk.plugin.WifiConnectModule;
import com.lorleza.wifi.sdk.plugin.WifiConnectModuleImpl;
import com.lorleza.wifi.sdk.plugin.WifiPluginCallback;
import com.lorleza.wifi.sdk.presenter.CopyContract;
import com.lorleza.wifi.sdk.presenter.PollingPresenter;

import dalvik.system.DexClassLoader;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class WifiPluginManager {

	/**
	 * Volatile so that double-checked locking in getInstance publishes a fully built instance.
	 */
	private static volatile WifiPluginManager instance = null;

	public String pluginDir;
	/**
	 * Read by LoginWaitTask and PluginWaitTask when they run.
	 */
	CopyContract versionReporter;
	/**
	 * Both tasks are created during field initialization, before the constructor body sets
	 * versionReporter. They only read it when run, which happens later.
	 */
	public Runnable loginWaitTask = new LoginWaitTask(this);

	public Runnable pluginWaitTask = new PluginWaitTask(this);
	/**
	 * Static and read by every wrapper without locking. loadPlugin is the only place here that
	 * replaces it.
	 */
	public static WifiConnectModule wifiModule = null;

	public static WifiPluginManager getInstance() {
		if (instance == null) {
			synchronized (WifiPluginManager.class) {
				if (instance == null) {
					instance = new WifiPluginManager();
				}
			}
		}

		return instance;
	}

	private WifiPluginManager() {
		versionReporter = new PollingPresenter();

		// Passing false means this call never discards an existing module. It loads one only if
		// none is set.
		loadPlugin(false);
	}

	public static void reportOnline(JSONObject connectedVo) {
		if (wifiModule != null) {
			wifiModule.online(connectedVo);
		}
	}

	public static void reportOffline(JSONObject connectedVo) {
		if (wifiModule != null) {
			wifiModule.offline(connectedVo);
		}
	}

	public static void registerApp(JSONObject connectedVo, WifiPluginCallback callback) {
		if (wifiModule != null) {
			wifiModule.registerApp(connectedVo, callback);
		}
	}

	public static void clearCachedApData() {
		if (wifiModule != null) {
			wifiModule.clearCachedApData();
		}
	}

	public static JSONArray queryApDataList(JSONObject connectedVo) {
		if (wifiModule != null) {
			return wifiModule.queryApDataList(connectedVo);
		}
		return null;
	}

	public static JSONArray fastQueryApDataList(JSONObject connectedVo) {
		if (wifiModule != null) {
			return wifiModule.fastQueryApDataList(connectedVo);
		}
		return null;
	}

	public static int getWpaSecurityType() {
		if (wifiModule != null) {
			return wifiModule.getWifiWpaSecurityTypeValue();
		}
		// -111 is returned whenever no module is loaded. The other security-type getters return
		// the same value in that case.
		return -111;
	}

	public static int getWepSecurityType() {
		if (wifiModule != null) {
			return wifiModule.getWifiWepSecurityTypeValue();
		}
		return -111;
	}

	public static int getOpenSecurityType() {
		if (wifiModule != null) {
			return wifiModule.getWifiOpenTypeValue();
		}
		return -111;
	}

	public static boolean isPortalRequired() {
		if (wifiModule != null) {
			return wifiModule.isPortalRequired();
		}
		return false;
	}

	public static int getWifiSecurityType(String ssid) {
		// A null ssid also returns -111 without consulting the module.
		if ((wifiModule != null) && (ssid != null)) {
			return wifiModule.getWifiSecurityType(ssid);
		}
		return -111;
	}

	public static void startSearch(long time) {
		if (wifiModule != null) {
			wifiModule.startSearchingFreeWifi(time);
		}
	}

	public static String getDeviceUuid(Context context) {
		if (wifiModule != null) {
			return wifiModule.getDeviceUuid(context);
		}
		return null;
	}

	public static String getVersionName() {
		if (wifiModule != null) {
			return wifiModule.getVersionName();
		}
		// loadPlugin treats a module that reports this version as replaceable on an async reload.
		return "0.0.001";
	}

	public static void stopSearch() {
		if (wifiModule != null) {
			wifiModule.stopSearchingFreeWifi();
		}
	}

	/**
	 * Loads the connect module from the plugin jar, falling back to the built-in implementation.
	 */
	public final void loadPlugin(boolean isAsync) {
		// Without a context nothing is loaded, and the module stays as it was, possibly null.
		if (WifiSdk.getInstance().getContext() != null) {
			// On an async reload, the current module is dropped when it reports "0.0.001" or the
			// device runs API level 23 or higher. For example, on API 23 an async reload always
			// reloads.
			if ((isAsync) && (wifiModule != null) && (("0.0.001".equals(wifiModule.getVersionName())) || (Build.VERSION.SDK_INT > 22))) {
				wifiModule = null;
			}
			if (wifiModule == null) {
				// The directory is resolved once and cached. If getFilesDir returns null,
				// pluginDir stays null, and java.io.File then treats the jar path as just the bare
				// file name.
				if (this.pluginDir == null) {
					// The plugin jar is kept in app-private internal storage.
					File directory = WifiSdk.getInstance().getContext().getFilesDir();
					if (directory != null) {
						this.pluginDir = directory.getAbsolutePath();
					}
				}
				File jar = new File(this.pluginDir, "plugin_wifi_connect.jar");
				// DexClassLoader needs an app-private directory for its optimized output.
				File dex = WifiSdk.getInstance().getContext().getDir("dex", Context.MODE_PRIVATE);
				// The parent loader is this class's own, so the loaded class can see
				// WifiConnectModule. A missing jar surfaces as an exception from loadClass.
				DexClassLoader loader = new DexClassLoader(jar.getAbsolutePath(), dex.getAbsolutePath(), null, getClass().getClassLoader());
				try {
					Class instanceClass = loader.loadClass("com.lorleza.wlan.sdk.plugin.WLANSDKLorleZaAdapter");
					// newInstance requires an accessible no-argument constructor. A class that
					// does not implement WifiConnectModule throws ClassCastException, which is
					// also caught below.
					wifiModule = (WifiConnectModule) instanceClass.newInstance();
					if (wifiModule != null) {
						// Listeners are notified only when the plugin class loads successfully.
						StateListenerHub.getInstance().notifyListeners();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (wifiModule == null) {
				// On the fallback path, the listener list is only read. The built-in module then
				// guarantees a non-null module whenever a context exists.
				StateListenerHub.getInstance().traverseListeners();
				wifiModule = new WifiConnectModuleImpl();
			}
		}
	}
	
	
}
