/*
 * Singleton wrapper over the system WifiManager, together with the SDK's user state. The
 * constructor fetches the Wi-Fi service and registers WifiStateReceiver, so the first getInstance
 * needs the WifiSdk context that init sets. Callers start actions here: toggling Wi-Fi, scanning,
 * connecting and forgetting networks. The outcomes come back later, through the receiver or the
 * posted state check, to every WifiScanListener in the registry. The login state is read straight
 * from WifiSdk's uid and initResponded fields.
 */
package com.lorleza.wifi.sdk.connect;

import android.content.Context;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.content.BroadcastReceiver;

import com.lorleza.wifi.sdk.LorleZaWifiSdk;
import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.listener.WifiScanListener;
import com.lorleza.wifi.sdk.listener.WifiScanListenerRegistry;

/**
 * The SDK's hold on the device's Wi-Fi: state, scans, the current connection, joining and
 * forgetting networks. Its receiver, registered on the SDK context, hands the Wi-Fi state,
 * supplicant and network changes and scan results to the WifiScanListenerRegistry. The account is
 * the host's user (WifiSdk.uid); it is ready once the connect module answered the registration.
 */
public class AccountManager {

    /**
     * Built lazily by getInstance; while it is null, no receiver is registered.
     */
    public static AccountManager singleton;

    /**
     * Set in the constructor and refetched by wifi() if it is ever null; the receiver reads this
     * field directly.
     */
    public WifiManager wifiManager;
    /**
     * Field initializers run before the constructor body, so the receiver exists by the time it is
     * registered.
     */
    public BroadcastReceiver wifiStateReceiver = new WifiStateReceiver(this);
    /** Hands the Wi-Fi state to the listeners right after the switch was toggled. */
    public Runnable stateCheckRunnable = new WifiStateCheckRunnable(this);

    /**
     * synchronized, so two threads cannot both build a manager and register two receivers.
     */
    public static synchronized AccountManager getInstance() {
        if (singleton == null) {
            singleton = new AccountManager();
        }
        return singleton;
    }

    private AccountManager() {
        Context context = WifiSdk.getContext();
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        // From here on, each matching broadcast reaches WifiStateReceiver.onReceive on the main
        // thread.
        context.registerReceiver(wifiStateReceiver, filter);
    }

    /** "\"Cafe\"" gives "Cafe"; an unknown SSID gives null. */
    public static String normalizeSsid(String ssid) {
        // The length check keeps a lone quote from being stripped: "\"" stays as it is, and null
        // passes through as null.
        if (ssid != null && ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        // The platform's unknown-SSID placeholder maps to null, so callers need to test for null
        // only.
        return WifiManager.UNKNOWN_SSID.equals(ssid) ? null : ssid;
    }

    /** An address as WifiInfo holds it (lowest byte first): 0x1701A8C0 gives "192.168.1.23". */
    public static String intToIp(int ip) {
        // The top byte uses >>> so that a high byte of 0xC0 gives 192 rather than -64; the lower
        // bytes are masked with 0xFF, so plain >> is enough there.
        return (ip & 0xFF) + "." + (ip >> 8 & 0xFF) + "." + (ip >> 16 & 0xFF) + "." + (ip >>> 24);
    }

    /**
     * Lazy fallback for wifiManager, so every call still has a service if the field was cleared.
     */
    private WifiManager wifi() {
        if (wifiManager == null) {
            wifiManager = (WifiManager) WifiSdk.getContext().getSystemService(Context.WIFI_SERVICE);
        }
        return wifiManager;
    }

    public final boolean isWifiEnabled() {
        return wifi().isWifiEnabled();
    }

    /** Turns Wi-Fi off when on and on when off. */
    public final void toggleWifi() {
        // Reads the current state and writes its opposite, so two quick calls turn Wi-Fi back to
        // where it started.
        wifi().setWifiEnabled(!wifi().isWifiEnabled());
        // Removing any pending check first means rapid toggles queue at most one state check.
        WifiSdk.getInstance().handler.removeCallbacks(stateCheckRunnable);
        // Posted, so the listeners are told on the handler's thread after this call returns.
        WifiSdk.getInstance().handler.post(stateCheckRunnable);
    }

    final void notifyWifiState() {
        // Iterates a snapshot taken by toArray, so a listener that unregisters during its callback
        // does not disturb the loop.
        for (Object listener : WifiScanListenerRegistry.getInstance().listeners.toArray()) {
            ((WifiScanListener) listener).onWifiStateChanged(wifi().getWifiState());
        }
    }

    /** Connected: the supplicant completed and an address was obtained. */
    public final boolean isWifiConnected() {
        WifiInfo info = getWifiInfo();
        // Both checks are needed because COMPLETED comes before the address is assigned: COMPLETED
        // with address 0 still gives false.
        return info != null && info.getSupplicantState() == SupplicantState.COMPLETED && info.getIpAddress() != 0;
    }

    /** Joining a network: associating or in a handshake. */
    public final boolean isConnecting() {
        WifiInfo info = getWifiInfo();
        // Only the handshake states count, so both COMPLETED and DISCONNECTED give false.
        return info != null && SupplicantState.isHandshakeState(info.getSupplicantState());
    }

    public final String getCurrentSsid() {
        WifiInfo info = getWifiInfo();
        // null when there is no connection info; otherwise the SSID is unquoted and the unknown
        // placeholder becomes null.
        return info == null ? null : normalizeSsid(info.getSSID());
    }

    public final WifiInfo getWifiInfo() {
        return wifi().getConnectionInfo();
    }

    /** Starts a scan; the results reach the listeners through the receiver. */
    public final void refreshState() {
        // The return value of startScan is not checked, so listeners hear that a scan started even
        // if the system refuses it.
        for (Object listener : WifiScanListenerRegistry.getInstance().listeners.toArray()) {
            ((WifiScanListener) listener).onScanStarted();
        }
        wifi().startScan();
    }

    public final void connectNetwork(int networkId) {
        // Passing true makes the system prefer this network over the other saved ones, and
        // reconnect then starts joining it.
        wifi().enableNetwork(networkId, true);
        wifi().reconnect();
    }

    /** Adds the network with its password (none when open) and joins it. */
    public final void connectWifi(String ssid, String password, int securityType) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes a plain SSID wrapped in double quotes.
        config.SSID = "\"" + ssid + "\"";
        // Open gets KeyMgmt NONE and no key. WEP gets NONE plus shared auth and a key at slot 0.
        // Any other type, including -1, is set up with a pre-shared key.
        if (securityType == WifiPluginManager.getOpenSecurityType()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else if (securityType == WifiPluginManager.getWepSecurityType()) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
            config.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
            // The quotes make the platform read the key as ASCII text rather than hex.
            config.wepKeys[0] = "\"" + password + "\"";
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        // addNetwork returns the new network id, which is enabled and joined right away.
        connectNetwork(wifi().addNetwork(config));
    }

    public final void disconnectWifi(int networkId) {
        // Disables the network rather than removing it, so the saved entry and its password stay.
        wifi().disableNetwork(networkId);
    }

    /** Removes the saved networks of this SSID. */
    public final void forgetWifi(String ssid) {
        // Nothing happens for a null SSID or when the system returns no saved list.
        if (ssid != null && wifi().getConfiguredNetworks() != null) {
            for (WifiConfiguration config : wifi().getConfiguredNetworks()) {
                // Saved SSIDs carry quotes, so they are normalized before comparing; every saved
                // entry with a matching SSID is removed.
                if (ssid.equals(normalizeSsid(config.SSID))) {
                    wifi().removeNetwork(config.networkId);
                }
            }
            // Saved once after the loop, not after each removal.
            wifi().saveConfiguration();
        }
    }

    /** Empty for a security type not known (-1). */
    public final CharSequence getSecurityText(int securityType) {
        Context context = WifiSdk.getContext();
        if (securityType == WifiPluginManager.getOpenSecurityType()) {
            return context.getString(R.string.lorleza_sdk_security_open);
        } else if (securityType == WifiPluginManager.getWepSecurityType()) {
            return context.getString(R.string.lorleza_sdk_security_wep);
        }
        return securityType == WifiPluginManager.getWpaSecurityType() ? context.getString(R.string.lorleza_sdk_security_wpa) : "";
    }

    /** The network being joined through the SDK, or null. */
    public final String getFreeWifiSsid() {
        WifiConnectManager manager = WifiConnectManager.instance;
        // null unless a manager exists, is in the middle of connecting, and has a target.
        return manager != null && manager.connecting && manager.targetVo != null ? manager.targetVo.ssid : null;
    }

    public final String getAccountId() {
        return WifiSdk.uid;
    }

    public final boolean isLoggedIn() {
        // Logged in means only that init was given a non-null uid; no server state is checked.
        return WifiSdk.uid != null;
    }

    public final boolean isLoginReady() {
        // Reports whatever WifiSdk.initResponded holds; WifiSdk is what sets it.
        return WifiSdk.initResponded;
    }

    /** The connect module registered the app: its AP data is fetched anew. */
    public final void onInitSuccess() {
        // Takes the same path as the host's queryNewWifiData: the cached AP data is dropped, and a
        // rescan runs if the list is open.
        LorleZaWifiSdk.queryNewWifiData();
    }
}
