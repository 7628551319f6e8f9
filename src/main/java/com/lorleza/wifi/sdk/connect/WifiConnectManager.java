package com.lorleza.wifi.sdk.connect;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.widget.Toast;

import com.lorleza.wifi.sdk.LorleZaWifiSdk;
import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.WifiConnectResultListener;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.listener.ConnectionCallback;
import com.lorleza.wifi.sdk.listener.EventListener;
import com.lorleza.wifi.sdk.listener.EventRegistry;
import com.lorleza.wifi.sdk.listener.ConnectionCallbackRegistry;
import com.lorleza.wifi.sdk.listener.WifiScanListener;
import com.lorleza.wifi.sdk.listener.WifiScanListenerRegistry;
import com.lorleza.wifi.sdk.presenter.ReportPresenter;
import com.lorleza.wifi.sdk.util.AppUtils;
import com.lorleza.wifi.sdk.util.ByteArrayUtil;
import com.lorleza.wifi.sdk.util.PreferenceStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WifiConnectManager implements EventListener, WifiScanListener, ConnectionCallback {

    public static volatile WifiConnectManager instance;
    public int retryCount;
    public boolean connecting;
    public boolean autoConnect;
    public boolean scanRequested;
    public WifiVo connectedVo;
    public WifiVo targetVo;
    public WifiVo lastVo;
    public WifiConnectResultListener resultListener;
    private int wifiState;
    private boolean reconnect;
    private List<WifiConfiguration> configurations;
    LinkedHashMap<String, List<WifiVo>> displayList;
    boolean secureMode;
    boolean firstLoad = true;
    public boolean enabled = true;
    public int state = 1;
    public List<String> excludedSsids = new ArrayList<>();
    private List<WifiVo> missedTargets = new ArrayList<>();
    private List<WifiVo> temporaryNetworks = new ArrayList<>();
    private LinkedHashMap<String, List<WifiVo>> groups = new LinkedHashMap<>();
    public WifiEventDispatcher events = new WifiEventDispatcher(this);
    public WifiManagerEvents listView;

    private WifiConnectManager() {
        this.resultListener = LorleZaWifiSdk.connectResultListener;
        EventRegistry.getInstance().register(this);
        WifiScanListenerRegistry.getInstance().register(this);
        ConnectionCallbackRegistry.getInstance().register(this);
    }

    LinkedHashMap<String, List<WifiVo>> buildGroupedList(Map<String, WifiVo> map) {
        LinkedHashMap<String, List<WifiVo>> result = null;
        int startIndex = 1;
        if (this.enabled && map != null && this.groups != null) {
            String freeLabel = StringConfig.getInstance().wifiListFreeLabel;
            String otherLabel = StringConfig.getInstance().wifiListOtherLabel;
            this.groups.clear();
            this.groups.put(freeLabel, new ArrayList<WifiVo>());
            this.groups.put(otherLabel, new ArrayList<WifiVo>());
            List<String> usedLabels = new ArrayList<>();
            int freeCount = 0;
            for (WifiVo wifiVo : map.values()) {
                if (wifiVo != null) {
                    int calculateSignalLevel = WifiManager.calculateSignalLevel(wifiVo.level, 4);
                    // 1 = free group, 2 = other group
                    int group;
                    if (wifiVo == null) {
                        group = 1;
                    } else if (this.excludedSsids != null && this.excludedSsids.contains(wifiVo.ssid)) {
                        wifiVo.networkId = WifiConfiguration.INVALID_NETWORK_ID;
                        wifiVo.blocked = 1;
                        group = 2;
                    } else if (this.secureMode) {
                        if (AppUtils.isValidString(wifiVo.freeInfo)) {
                            group = 1;
                        } else {
                            group = 2;
                        }
                    } else if (wifiVo.blocked == 0 && (wifiVo.authRequired == 1 || wifiVo.shared == 1)) {
                        group = 1;
                    } else {
                        group = 2;
                    }
                    if (this.secureMode) {
                        if (wifiVo.blocked == 0 && (wifiVo.authRequired == 1 || wifiVo.shared == 1)) {
                            wifiVo.signalIcon = getFreeSignalIcon(calculateSignalLevel);
                        } else {
                            int securityType = wifiVo.securityType;
                            if (securityType == WifiPluginManager.getInstance().getOpenSecurityType()) {
                                wifiVo.signalIcon = getSignalIcon(calculateSignalLevel);
                            } else {
                                wifiVo.signalIcon = getPasswordSignalIcon(calculateSignalLevel);
                            }
                        }
                        switch (group) {
                            case 1:
                                this.groups.get(freeLabel).add(wifiVo);
                                freeCount++;
                                if (!usedLabels.contains(freeLabel)) {
                                    usedLabels.add(freeLabel);
                                }
                                break;
                            case 2:
                                this.groups.get(otherLabel).add(wifiVo);
                                if (!usedLabels.contains(otherLabel)) {
                                    usedLabels.add(otherLabel);
                                }
                                break;
                            default:
                                break;
                        }
                    } else {
                        switch (group) {
                            case 1:
                                wifiVo.signalIcon = getFreeSignalIcon(calculateSignalLevel);
                                this.groups.get(freeLabel).add(wifiVo);
                                freeCount++;
                                if (!usedLabels.contains(freeLabel)) {
                                    usedLabels.add(freeLabel);
                                }
                                break;
                            case 2:
                                if (wifiVo.securityType == WifiPluginManager.getInstance().getOpenSecurityType()) {
                                    wifiVo.signalIcon = getSignalIcon(calculateSignalLevel);
                                } else {
                                    wifiVo.signalIcon = getPasswordSignalIcon(calculateSignalLevel);
                                }
                                this.groups.get(otherLabel).add(wifiVo);
                                if (!usedLabels.contains(otherLabel)) {
                                    usedLabels.add(otherLabel);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            if (freeCount > 0) {
                this.events.onFreeWifiCount(freeCount);
            }
            if (PreferenceStore.getBoolean(WifiSdk.getInstance().getContext(), "", false)) {
                List<WifiVo> list = this.groups.get(freeLabel);
                if (list != null && list.size() == 0) {
                    WifiVo placeholder = new WifiVo();
                    placeholder.ssid = AppUtils.getNoFreeWifiLabel();
                    placeholder.signalIcon = 0;
                    placeholder.level = 0;
                    list.add(placeholder);
                }
            } else {
                startIndex = 0;
            }
            removeAbsent(this.groups, usedLabels, startIndex);
            usedLabels.clear();
            sortGroups();
            String d = AccountManager.getInstance().getCurrentSsid();
            switch (this.state) {
                case 2:
                case 4:
                case 8:
                    if (this.targetVo != null) {
                        d = this.targetVo.ssid;
                    }
                    break;
                default:
                    break;
            }
            result = d != null ? copyWithout(d) : (LinkedHashMap<String, List<WifiVo>>) AppUtils.deepCopy(this.groups);
        }
        return result;
    }

    Map<String, WifiVo> buildVoMap(List<ScanResult> list, JSONArray jSONArray) {
        Map<String, WifiVo> map;
        if (!this.enabled) {
            map = null;
        } else if (list == null) {
            map = null;
        } else {
            map = new HashMap<>();
            List<ScanResult> synchronizedList = Collections.synchronizedList(list);
            Collections.sort(synchronizedList, new ScanResultComparator(this));
            String ssidKey = ByteArrayUtil.decode(new byte[]{});
            String bssidKey = ByteArrayUtil.decode(new byte[]{});
            String freeInfoKey = ByteArrayUtil.decode(new byte[]{});
            String remarkKey = ByteArrayUtil.decode(new byte[]{});
            String tagKey = ByteArrayUtil.decode(new byte[]{});
            String weightKey = ByteArrayUtil.decode(new byte[]{});
            String noteKey = ByteArrayUtil.decode(new byte[]{});
            String attributeKey = ByteArrayUtil.decode(new byte[]{});
            String extraDataKey = ByteArrayUtil.decode(new byte[]{});
            String quotaKey = ByteArrayUtil.decode(new byte[]{});
            String securityTypeKey = ByteArrayUtil.decode(new byte[]{});
            String categoryKey = ByteArrayUtil.decode(new byte[]{});
            String sharedKey = ByteArrayUtil.decode(new byte[]{});
            for (ScanResult scanResult : synchronizedList) {
                if (scanResult != null) {
                    String b = AccountManager.getInstance().normalizeSsid(scanResult.SSID);
                    if (b != null && b.trim().length() > 0) {
                        boolean z = false;
                        WifiVo wifiVo = map.get(b);
                        if (wifiVo == null) {
                            wifiVo = new WifiVo();
                            map.put(b, wifiVo);
                        } else {
                            z = true;
                        }
                        String str = scanResult.BSSID;
                        if (wifiVo.shared != 1 && jSONArray != null) {
                            int length = jSONArray.length();
                            for (int i = 0; i < length; i++) {
                                try {
                                    JSONObject jSONObject = jSONArray.getJSONObject(i);
                                    if (jSONObject != null) {
                                        String optString = jSONObject.optString(ssidKey);
                                        String optString2 = jSONObject.optString(bssidKey);
                                        if (b.equals(optString) && str != null && str.equals(optString2)) {
                                            wifiVo.shared = jSONObject.optBoolean(sharedKey) ? 1 : 0;
                                            wifiVo.bssid = optString2;
                                            wifiVo.freeInfo = jSONObject.optString(freeInfoKey);
                                            wifiVo.remark = jSONObject.optString(remarkKey);
                                            wifiVo.tag = jSONObject.optString(tagKey);
                                            wifiVo.weight = jSONObject.optInt(weightKey);
                                            wifiVo.note = jSONObject.optString(noteKey);
                                            wifiVo.attribute = jSONObject.optString(attributeKey);
                                            wifiVo.extraData = jSONObject.optString(extraDataKey);
                                            wifiVo.quota = jSONObject.optInt(quotaKey);
                                            wifiVo.securityType = jSONObject.optInt(securityTypeKey);
                                            wifiVo.category = jSONObject.optInt(categoryKey);
                                            break;
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        wifiVo.ssid = b;
                        if (wifiVo.bssid == null) {
                            wifiVo.bssid = str;
                        }
                        if ((!z || wifiVo.shared == 1) && !z) {
                            int wifiSecurityType = WifiPluginManager.getInstance().getWifiSecurityType(scanResult.capabilities);
                            int calculateSignalLevel = WifiManager.calculateSignalLevel(scanResult.level, 4);
                            String signalLabel = getSignalLabel(calculateSignalLevel);
                            wifiVo.signalIcon = getSignalIcon(calculateSignalLevel);
                            wifiVo.securityType = wifiSecurityType;
                            wifiVo.signalLabel = signalLabel;
                            wifiVo.level = scanResult.level;
                            wifiVo.networkId = WifiConfiguration.INVALID_NETWORK_ID;
                            wifiVo.frequency = scanResult.frequency;
                            if (this.configurations != null) {
                                for (WifiConfiguration wifiConfiguration : this.configurations) {
                                    if (wifiConfiguration != null && b.equals(AccountManager.getInstance().normalizeSsid(wifiConfiguration.SSID))) {
                                        if (wifiConfiguration.networkId > 0) {
                                            wifiVo.networkId = wifiConfiguration.networkId;
                                        }
                                        break;
                                    }
                                }
                            }
                            if (wifiSecurityType == WifiPluginManager.getInstance().getOpenSecurityType()) {
                                wifiVo.authRequired = wifiVo.quota != 0 ? 1 : 0;
                            }
                        }
                    }
                }
            }
        }
        return map;
    }

    private void checkConnected(SupplicantState supplicantState, WifiInfo wifiInfo) {
        if (this.enabled && supplicantState != null && wifiInfo != null && supplicantState == SupplicantState.COMPLETED && wifiInfo.getIpAddress() != 0) {
            if (this.state != 22) {
                handleConnected();
            } else if (this.connectedVo != null && this.connectedVo.ssid != null) {
                String d = AccountManager.getInstance().getCurrentSsid();
                if (!this.connectedVo.ssid.equals(d)) {
                    handleConnected();
                }
            }
        }
    }

    private static void reportDisconnect(String str, String str2) {
        JSONObject jSONObject = new JSONObject();
        try {
            if (str != null) {
                jSONObject.put(ByteArrayUtil.decode(new byte[]{}), str);
            }
            if (str2 != null) {
                jSONObject.put(ByteArrayUtil.decode(new byte[]{}), str2);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        WifiPluginManager.getInstance().reportOffline(jSONObject);
    }

    private void notifyConnectResult(String str, boolean z) {
        if (this.resultListener != null) {
            this.resultListener.onWifiConnectResultReceived(str, z);
        }
    }

    // Removes groups whose label is not in the list, starting at the given key index.
    private static void removeAbsent(LinkedHashMap<String, List<WifiVo>> linkedHashMap, List<String> list, int i) {
        if (linkedHashMap != null) {
            Object[] keySet = linkedHashMap.keySet().toArray();
            int length = keySet.length;
            for (int i2 = i; i2 < length; i2++) {
                String str = (String) keySet[i2];
                if (!list.contains(str)) {
                    linkedHashMap.remove(str);
                }
            }
        }
    }

    public static void reportVo(WifiVo wifiVo) {
        if (wifiVo != null) {
            new ReportPresenter().report(wifiVo.ssid, wifiVo.bssid, wifiVo.password, wifiVo.securityType, wifiVo.frequency);
        }
    }

    private static int getSignalIcon(int i) {
        int i2 = R.array.lorleza_sdk_icon_wifi_signal;
        if (ThemeConfig.getInstance().signalIconArray != 0) {
            i2 = ThemeConfig.getInstance().signalIconArray;
        }
        TypedArray obtainTypedArray = WifiSdk.getInstance().getContext().getResources().obtainTypedArray(i2);
        int resourceId = obtainTypedArray != null ? obtainTypedArray.getResourceId(i, 0) : 0;
        if (obtainTypedArray != null) {
            obtainTypedArray.recycle();
        }
        return resourceId;
    }

    public static WifiConnectManager getInstance() {
        if (instance == null) {
            synchronized (WifiConnectManager.class) {
                if (instance == null) {
                    instance = new WifiConnectManager();
                }
            }
        }
        return instance;
    }

    private void syncNetworkId(WifiVo wifiVo) {
        if (wifiVo != null && this.groups != null) {
            for (List<WifiVo> list : this.groups.values()) {
                for (WifiVo next : list) {
                    if (next != null && next.ssid != null && next.ssid.equals(wifiVo.ssid)) {
                        next.networkId = wifiVo.networkId;
                        break;
                    }
                }
            }
        }
    }

    private static int getFreeSignalIcon(int i) {
        int i2 = R.array.lorleza_sdk_icon_wifi_free_signal;
        if (ThemeConfig.getInstance().freeSignalIconArray != 0) {
            i2 = ThemeConfig.getInstance().freeSignalIconArray;
        }
        TypedArray obtainTypedArray = WifiSdk.getInstance().getContext().getResources().obtainTypedArray(i2);
        int resourceId = obtainTypedArray != null ? obtainTypedArray.getResourceId(i, 0) : 0;
        if (obtainTypedArray != null) {
            obtainTypedArray.recycle();
        }
        return resourceId;
    }

    private static int getPasswordSignalIcon(int i) {
        int i2 = R.array.lorleza_sdk_icon_wifi_password_signal;
        if (ThemeConfig.getInstance().passwordSignalIconArray != 0) {
            i2 = ThemeConfig.getInstance().passwordSignalIconArray;
        }
        TypedArray obtainTypedArray = WifiSdk.getInstance().getContext().getResources().obtainTypedArray(i2);
        int resourceId = obtainTypedArray != null ? obtainTypedArray.getResourceId(i, 0) : 0;
        if (obtainTypedArray != null) {
            obtainTypedArray.recycle();
        }
        return resourceId;
    }

    // Returns a copy of the groups without the given SSID.
    private LinkedHashMap<String, List<WifiVo>> copyWithout(String str) {
        if (this.groups == null) {
            return null;
        }
        if (str == null) {
            return (LinkedHashMap<String, List<WifiVo>>) AppUtils.deepCopy(this.groups);
        }
        LinkedHashMap<String, List<WifiVo>> linkedHashMap = (LinkedHashMap<String, List<WifiVo>>) AppUtils.deepCopy(this.groups);
        if (linkedHashMap != null) {
            boolean z = false;
            for (String next : linkedHashMap.keySet()) {
                List<WifiVo> list = linkedHashMap.get(next);
                if (list != null) {
                    for (WifiVo next2 : list) {
                        if (next2 == null || !next2.ssid.equals(str)) {
                            continue;
                        }
                        list.remove(next2);
                        z = true;
                        if (list.size() == 0) {
                            linkedHashMap.remove(next);
                        }
                        break;
                    }
                    if (z) {
                        return linkedHashMap;
                    }
                }
            }
        }
        return linkedHashMap;
    }

    private void publishList() {
        this.displayList = (LinkedHashMap<String, List<WifiVo>>) AppUtils.deepCopy(this.groups);
        this.events.onWifiListUpdated(this.displayList);
    }

    private static String getSignalLabel(int i) {
        Context context = WifiSdk.getInstance().getContext();
        String str = null;
        TypedArray obtainTypedArray = context.getResources().obtainTypedArray(R.array.lorleza_sdk_label_wifi_signal);
        if (obtainTypedArray != null) {
            int resourceId = obtainTypedArray.getResourceId(i, 0);
            obtainTypedArray.recycle();
            str = WifiSdk.getInstance().getContext().getString(resourceId);
        }
        return str;
    }

    private void connectTarget() {
        if (this.targetVo.securityType == WifiPluginManager.getInstance().getOpenSecurityType()) {
            AccountManager.getInstance().connectWifi(this.targetVo.ssid, null, WifiPluginManager.getInstance().getOpenSecurityType());
        } else {
            AccountManager.getInstance().connectWifi(this.targetVo.ssid, this.targetVo.password, this.targetVo.securityType);
        }
    }

    private void sortGroups() {
        if (this.groups != null) {
            for (String key : this.groups.keySet()) {
                Collections.sort(this.groups.get(key), new WifiVoComparator(this));
            }
        }
    }

    final void forgetStaleNetworks() {
        if (this.temporaryNetworks != null) {
            String d = AccountManager.getInstance().getCurrentSsid();
            Iterator<WifiVo> it = this.temporaryNetworks.iterator();
            while (it.hasNext()) {
                WifiVo next = it.next();
                if (next != null && (d == null || !d.equals(next.ssid))) {
                    forget(next);
                    it.remove();
                }
            }
        }
    }

    private void failConnect() {
        this.state = 1;
        if (this.targetVo != null) {
            AccountManager.getInstance().forgetWifi(this.targetVo.ssid);
        }
        this.connecting = false;
        publishList();
        if (this.targetVo != null) {
            notifyConnectResult(this.targetVo.ssid, false);
        }
    }

    private void handleConnected() {
        this.state = 22;
        this.connecting = false;
        String d = AccountManager.getInstance().getCurrentSsid();
        boolean isTarget;
        if (this.targetVo != null) {
            if (d != null && d.equals(this.targetVo.ssid)) {
                this.connectedVo = this.targetVo;
                isTarget = true;
            } else {
                if (this.missedTargets != null) {
                    this.missedTargets.add(this.targetVo);
                }
                this.connectedVo = getVoBySsid(d);
                isTarget = false;
            }
        } else {
            this.connectedVo = getVoBySsid(d);
            isTarget = false;
        }
        if (this.connectedVo == null) {
            this.connectedVo = new WifiVo();
            this.connectedVo.ssid = d;
            WifiInfo info = AccountManager.getInstance().getWifiInfo();
            if (info != null) {
                this.connectedVo.bssid = info.getBSSID();
                this.connectedVo.signalLabel = getSignalLabel(WifiManager.calculateSignalLevel(info.getRssi(), 4));
            }
            this.connectedVo.securityType = -1;
        }
        // The online check answers only while the account that connected is still the SDK's.
        this.connectedVo.accountId = AccountManager.getInstance().getAccountId();
        WifiVo wifiVo = this.connectedVo;
        WifiInfo c2 = AccountManager.getInstance().getWifiInfo();
        wifiVo.networkId = c2 != null ? c2.getNetworkId() : WifiConfiguration.INVALID_NETWORK_ID;
        if (this.temporaryNetworks != null && this.connectedVo.shared == 1) {
            WifiVo wifiVo2 = this.connectedVo;
            boolean known = false;
            if (wifiVo2 != null && this.temporaryNetworks != null) {
                Iterator<WifiVo> it = this.temporaryNetworks.iterator();
                while (it.hasNext()) {
                    WifiVo next = it.next();
                    if (next != null && next.ssid.equals(wifiVo2.ssid)) {
                        known = true;
                        break;
                    }
                }
            }
            if (!known) {
                this.temporaryNetworks.add(this.connectedVo);
            }
        }
        syncNetworkId(this.connectedVo);
        WifiVo wifiVo3 = this.connectedVo;
        if (this.groups != null && wifiVo3 != null && AppUtils.isValidString(wifiVo3.freeInfo)) {
            boolean moved = false;
            boolean alreadyFree = false;
            Iterator<String> it2 = this.groups.keySet().iterator();
            while (it2.hasNext()) {
                String next2 = it2.next();
                if (next2.equals(StringConfig.getInstance().wifiListFreeLabel)) {
                    List<WifiVo> list = this.groups.get(next2);
                    if (list == null) {
                        continue;
                    }
                    for (WifiVo next3 : list) {
                        if (next3 != null && next3.ssid.equals(wifiVo3.ssid)) {
                            alreadyFree = true;
                            break;
                        }
                    }
                    if (alreadyFree) {
                        break;
                    }
                }
                if (!next2.equals(StringConfig.getInstance().wifiListOtherLabel)) {
                    continue;
                }
                List<WifiVo> list2 = this.groups.get(next2);
                if (list2 == null) {
                    continue;
                }
                for (WifiVo next4 : list2) {
                    if (next4 != null && next4.ssid.equals(wifiVo3.ssid)) {
                        list2.remove(next4);
                        if (list2.size() == 0) {
                            this.groups.remove(next2);
                        }
                        moved = true;
                        break;
                    }
                }
                if (moved) {
                    break;
                }
            }
            // Move the connected network from the other group to the front of the free group
            if (moved) {
                if (this.excludedSsids != null) {
                    this.excludedSsids.remove(wifiVo3.ssid);
                }
                wifiVo3.blocked = 0;
                wifiVo3.signalIcon = "romPartner".equals("storepartner") ? R.drawable.lorleza_sdk_icon_signal_3 : R.drawable.lorleza_sdk_icon_signal_free_3;
                String str = StringConfig.getInstance().wifiListFreeLabel;
                List<WifiVo> list3 = this.groups.get(str);
                if (list3 == null) {
                    list3 = new ArrayList<>();
                    this.groups.put(str, list3);
                }
                list3.add(0, wifiVo3);
            }
        }
        refreshExcluding(this.connectedVo.ssid);
        this.events.onConnected(this.connectedVo);
        WifiSdk.getInstance().handler.postDelayed(new ConnectTargetTask(this), 3000L);
        if ((!this.connecting || this.connectedVo.shared == 0) && this.connectedVo != null) {
            ToastThrottle.getInstance().execute(new ConnectCheckTask(this));
        }
        if (isTarget && this.connectedVo != null && this.connectedVo.promptFlag == 1) {
            WifiSdk.getInstance().handler.postDelayed(new ConnectTargetTask(this), 3000L);
        }
        if (this.connectedVo != null) {
            notifyConnectResult(this.connectedVo.ssid, true);
        }
    }

    @Override
    public final void onScanStarted() {
        this.events.onScanStarted();
    }

    @Override
    public final void onWifiStateChanged(int i) {
        if (this.wifiState != i) {
            this.wifiState = i;
            switch (i) {
                case WifiManager.WIFI_STATE_DISABLING:
                    this.events.onWifiDisabling();
                    break;
                case WifiManager.WIFI_STATE_DISABLED:
                    this.events.onWifiDisabled();
                    break;
                case WifiManager.WIFI_STATE_ENABLING:
                    this.events.onWifiEnabling();
                    break;
                case WifiManager.WIFI_STATE_ENABLED:
                    this.events.onWifiEnabled();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onSupplicantStateChanged(Intent intent) {
        if (this.enabled) {
            SupplicantState supplicantState = intent.getParcelableExtra(WifiManager.EXTRA_NEW_STATE);
            if (supplicantState != null) {
                if (supplicantState != SupplicantState.FOUR_WAY_HANDSHAKE && supplicantState != SupplicantState.GROUP_HANDSHAKE) {
                    if (supplicantState != SupplicantState.DISCONNECTED && supplicantState != SupplicantState.SCANNING
                            && supplicantState != SupplicantState.ASSOCIATING
                            && supplicantState != SupplicantState.ASSOCIATED) {
                        if (supplicantState == SupplicantState.COMPLETED) {
                            this.state = 8;
                            if (this.enabled) {
                                String d = AccountManager.getInstance().getCurrentSsid();
                                WifiVo wifiVo = getVoBySsid(d);
                                if (wifiVo == null) {
                                    wifiVo = new WifiVo();
                                    wifiVo.ssid = d;
                                }
                                this.events.onAssociated(wifiVo);
                                if (this.targetVo != null && this.targetVo.ssid != null && d != null && !this.targetVo.ssid.equals(d)) {
                                    if (this.connecting) {
                                        this.events.onConnectedOther(d);
                                    }
                                    refreshExcluding(d);
                                }
                            }
                        }
                    } else {
                        if (this.state != 4) {
                            this.state = 2;
                        }
                        if (!this.connecting && (supplicantState == SupplicantState.SCANNING || supplicantState == SupplicantState.DISCONNECTED)) {
                            this.state = 1;
                            this.events.onDisconnected();
                            forgetStaleNetworks();
                        }
                    }
                } else if (this.connecting) {
                    this.state = 4;
                    if (this.enabled) {
                        if (this.targetVo != null) {
                            this.events.onAuthenticating();
                        } else {
                            String d2 = AccountManager.getInstance().getCurrentSsid();
                            WifiVo a = getVoBySsid(d2);
                            if (a == null) {
                                a = new WifiVo();
                                a.ssid = d2;
                                WifiInfo c = AccountManager.getInstance().getWifiInfo();
                                if (c != null) {
                                    a.bssid = c.getBSSID();
                                    a.signalLabel = getSignalLabel(WifiManager.calculateSignalLevel(c.getRssi(), 4));
                                }
                                a.securityType = -1;
                            }
                            refreshExcluding(a.ssid);
                            this.events.onAuthenticating();
                        }
                    }
                }
            }
            WifiInfo c2 = AccountManager.getInstance().getWifiInfo();
            if (c2 != null) {
                SupplicantState currentState = c2.getSupplicantState();
                if (currentState != null) {
                    checkConnected(currentState, c2);
                }
            }
            int intExtra = intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1);
            if (this.connecting && this.state == 4 && intExtra == WifiManager.ERROR_AUTHENTICATING && c2 != null) {
                String b = AccountManager.getInstance().normalizeSsid(c2.getSSID());
                if (this.targetVo != null && this.targetVo.ssid != null && this.targetVo.shared == 0) {
                    if (this.targetVo.ssid.equals(b)) {
                        if (this.connecting) {
                            failConnect();
                            this.events.onAuthenticationError();
                        }
                    } else if (this.connecting) {
                        failConnect();
                        this.events.onDisconnected();
                    }
                }
            }
        }
    }

    public final void forget(WifiVo wifiVo) {
        if (wifiVo != null) {
            AccountManager.getInstance().forgetWifi(wifiVo.ssid);
            wifiVo.networkId = WifiConfiguration.INVALID_NETWORK_ID;
            syncNetworkId(wifiVo);
        }
    }

    @Override
    public final void onPortalCheckResult(String str) {
        if ("portal".equals(str)) {
            this.events.onPortalDetected();
        } else if ("block".equals(str)) {
            this.events.onNetworkAvailable(false);
        } else if ("".equals(str)) {
            this.events.onNetworkAvailable(true);
        }
    }

    @Override
    public final void onScanResult(List<ScanResult> list, List<WifiConfiguration> list2) {
        if (this.enabled) {
            WifiInfo c = AccountManager.getInstance().getWifiInfo();
            if (c != null) {
                SupplicantState supplicantState = c.getSupplicantState();
                if (supplicantState != null) {
                    checkConnected(supplicantState, c);
                }
            }
            if (list != null && this.scanRequested) {
                this.scanRequested = false;
                if (this.configurations != null) {
                    this.configurations.clear();
                    this.configurations = null;
                }
                this.configurations = list2;
                ToastThrottle.getInstance().execute(new ScanResultTask(this, list));
            }
        }
    }

    @Override
    public final void onSecurityCheckResult(boolean z) {
        if (!z) {
            Context context = WifiSdk.getInstance().getContext();
            if (context != null) {
                AppUtils.showToast(context.getString(R.string.lorleza_sdk_toast_info_wifi_is_not_secure), Toast.LENGTH_LONG);
            }
        }
    }

    public final WifiVo findBySsid(String str) {
        if (this.groups != null && str != null) {
            for (List<WifiVo> list : this.groups.values()) {
                if (list != null) {
                    for (WifiVo next : list) {
                        if (next != null && str.equals(next.ssid)) {
                            return next;
                        }
                    }
                }
            }
        }
        return null;
    }

    @Override
    public final void onDisconnected() {
        forget(this.connectedVo);
        if (this.reconnect && this.targetVo != null && this.targetVo.bssid != null) {
            if (this.targetVo.authRequired == 1) {
                ToastThrottle.getInstance().execute(new LoginPollTask(this));
            } else {
                getInstance().connectFromTarget();
            }
        } else {
            this.connectedVo = null;
            publishList();
        }
    }

    @Override
    public final void onConnectResult(int i) {
        if (i != 1 && i != 1002) {
            if (this.retryCount <= 0 && !AccountManager.getInstance().isConnecting()) {
                this.retryCount++;
                connectFromTarget();
            } else {
                if (this.events != null) {
                    this.events.onConnectFailed(i);
                }
                if (i == 1020 || i == 1019) {
                    publishList();
                }
                this.connecting = false;
                this.state = 1;
            }
        } else if (!this.connecting && this.state != 22) {
            handleConnected();
        }
    }

    public final void setSecureMode(boolean z) {
        if (this.secureMode != z) {
            this.secureMode = z;
            if (this.groups != null) {
                Map<String, WifiVo> map = new HashMap<>();
                for (List<WifiVo> list : this.groups.values()) {
                    for (WifiVo wifiVo : list) {
                        map.put(wifiVo.ssid, wifiVo);
                    }
                }
                this.displayList = buildGroupedList(map);
                this.events.onWifiListUpdated(this.displayList);
            }
        }
    }

    public final void refreshExcluding(String str) {
        this.displayList = copyWithout(str);
        if (this.displayList != null) {
            this.events.onWifiListUpdated(this.displayList);
        }
    }

    public final void disconnectCurrent(boolean z) {
        if (this.connectedVo != null) {
            int i = this.connectedVo.networkId;
            this.reconnect = z;
            if (this.connectedVo.authRequired == 1) {
                reportDisconnect(this.connectedVo.ssid, this.connectedVo.bssid);
            } else {
                AccountManager.getInstance().disconnectWifi(i);
                reportDisconnect(this.connectedVo.ssid, this.connectedVo.bssid);
                AccountManager accountManager = AccountManager.getInstance();
                if (accountManager.wifiManager == null) {
                    accountManager.wifiManager = (WifiManager) WifiSdk.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
                }
                accountManager.wifiManager.disconnect();
                if (!z) {
                    publishList();
                }
            }
        }
    }

    public final WifiVo getVoBySsid(String str) {
        if (this.groups != null) {
            for (List<WifiVo> list : this.groups.values()) {
                if (list != null) {
                    for (WifiVo next : list) {
                        if (next != null && next.ssid.equals(str)) {
                            return next;
                        }
                    }
                }
            }
        }
        return null;
    }

    public final void connectFromTarget() {
        if (this.targetVo != null) {
            if (Build.VERSION.SDK_INT > 22) {
                AccountManager accountManager = AccountManager.getInstance();
                if (accountManager.wifiManager == null) {
                    accountManager.wifiManager = (WifiManager) WifiSdk.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
                }
                accountManager.wifiManager.startScan();
                WifiVo target = this.targetVo;
                AccountManager manager = AccountManager.getInstance();
                String ssid = this.targetVo.ssid;
                int networkId = 0;
                if (ssid != null) {
                    if (manager.wifiManager == null) {
                        manager.wifiManager = (WifiManager) WifiSdk.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
                    }
                    List<WifiConfiguration> configuredNetworks = manager.wifiManager.getConfiguredNetworks();
                    if (configuredNetworks != null) {
                        for (WifiConfiguration configuration : configuredNetworks) {
                            if (configuration != null && ssid.equals(AccountManager.normalizeSsid(configuration.SSID))) {
                                if (configuration.networkId == 0) {
                                    if (manager.wifiManager == null) {
                                        manager.wifiManager = (WifiManager) WifiSdk.getInstance().getContext().getSystemService(Context.WIFI_SERVICE);
                                    }
                                    if (!manager.wifiManager.removeNetwork(0)) {
                                        manager.wifiManager.disableNetwork(0);
                                        manager.wifiManager.disconnect();
                                    }
                                }
                                networkId = configuration.networkId;
                                break;
                            }
                        }
                    }
                }
                target.networkId = networkId;
            }
            if (this.targetVo.blocked == 1 || (this.targetVo.password != null && this.targetVo.password.length() >= 8)) {
                connectTarget();
                return;
            }
            if (this.targetVo.authRequired == 1) {
                String str = this.targetVo.ssid;
                boolean z2 = this.targetVo.quota < 20;
                if ("0.0.001".equals(WifiPluginManager.getInstance().getVersionName())) {
                    this.events.onPluginUnavailable();
                } else {
                    int duration = z2 ? 1800 : 0;
                    JSONObject jsonObject = AppUtils.buildOnlineRequest(false, str, null, WifiPluginManager.getInstance().getOpenSecurityType(), duration);
                    WifiPluginManager.getInstance().reportOnline(jsonObject);
                }
            } else if (this.targetVo.shared == 1) {
                String str = this.targetVo.ssid;
                String bssid = this.targetVo.bssid;
                int securityType = this.targetVo.securityType;
                if ("0.0.001".equals(WifiPluginManager.getInstance().getVersionName())) {
                    this.events.onPluginUnavailable();
                } else {
                    JSONObject jsonObject = AppUtils.buildOnlineRequest(true, str, bssid, securityType, 0);
                    WifiPluginManager.getInstance().reportOnline(jsonObject);
                }
            } else if (this.targetVo.networkId > 0) {
                AccountManager.getInstance().connectNetwork(this.targetVo.networkId);
            } else {
                connectTarget();
            }
        }
    }
}
