/*
 * Handles the server reply to a bind request for one ApInfo shown in BindApActivity. A non-empty
 * reply is parsed into an ApReportResult, and its code sets the entry's type. Codes -1, -2 and 100
 * each remove the head of pendingQueue, and 100 also marks the matched channels as bound. The
 * callback then advances either the pending queue or the main queue and redraws the list. An empty
 * reply or a network failure goes to handleBindFailure. That method marks the entry failed and,
 * when no scan is pending, may switch to the strongest saved network or turn Wi-Fi off.
 */
package com.lorleza.wifiguard.activity;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.lorleza.wifi.sdk.LorleZaWifiSdk;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ApReportResult;
import com.lorleza.wifiguard.cmdws.ApReportJson;
import com.lorleza.wifiguard.cmdws.ResponseCallback;
import com.lorleza.wifiguard.model.ApChannel;
import com.lorleza.wifiguard.model.ApInfo;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.wifi.ConnectionManager;

import java.util.Iterator;

final class BindApCallback implements ResponseCallback {

    final BindApActivity activity;
    /**
     * The entry this reply answers; its type, channels, counters and the channel, signal and speed
     * fields are changed in place.
     */
    final ApInfo bindInfo;

    BindApCallback(BindApActivity activity, ApInfo bindInfo) {
        this.activity = activity;
        this.bindInfo = bindInfo;
    }

    @Override
    public void onSuccess(String response) {
        if (!TextUtils.isEmpty(response)) {
            // When no scan is pending, the saved entry for this SSID is re-enabled, but only if it
            // is the network currently connected.
            if (!activity.scanPending) {
                updateBindState(bindInfo.ssid, true);
            }
            ApInfo apInfo = bindInfo;
            // A code other than -1, -2 or 100 leaves the entry unchanged and does not poll
            // pendingQueue, though the queue handling below still runs.
            ApReportResult result = ApReportJson.parseApResult(response);
            switch (result.code) {
                case -1: {
                    apInfo.type = 7;
                    activity.pendingQueue.poll();
                    // The target id is channel, unless channel holds the Integer.MIN_VALUE marker,
                    // in which case signal is used. For example, channel MIN_VALUE with signal 12
                    // gives 12. A match with the current shop's id sets adapter.updated.
                    int apId = apInfo.channel == Integer.MIN_VALUE ? apInfo.signal : apInfo.channel;
                    if (apId == activity.shop.id) {
                        activity.adapter.updated = true;
                    }
                    break;
                }
                case -2: {
                    apInfo.type = 9;
                    activity.pendingQueue.poll();
                    int apId = apInfo.channel == Integer.MIN_VALUE ? apInfo.signal : apInfo.channel;
                    if (apId == activity.shop.id) {
                        activity.adapter.updated = true;
                    }
                    break;
                }
                // Code 100 means success: fresh Wi-Fi data is requested and the entry becomes type
                // 6.
                case 100: {
                    LorleZaWifiSdk.queryNewWifiData();
                    apInfo.type = 6;
                    activity.pendingQueue.poll();
                    int targetApId = apInfo.channel == Integer.MIN_VALUE ? apInfo.signal : apInfo.channel;
                    // The target is this shop: rssi becomes 1 and signal keeps the id. Each
                    // channel whose bssid is a key of result.values gets bindState 1 and the
                    // mapped channelId, and adds one to count. Speed is copied only when it is
                    // non-negative. The entry then moves from the discovered list to the saved
                    // list.
                    if (targetApId == activity.shop.id) {
                        apInfo.rssi = 1;
                        apInfo.signal = targetApId;
                        for (ApChannel channel : apInfo.items) {
                            if (result.values.containsKey(channel.bssid)) {
                                channel.bindState = 1;
                                channel.channelId = (result.values.get(channel.bssid)).intValue();
                                apInfo.count = apInfo.count + 1;
                                if (apInfo.speed >= 0) {
                                    channel.speed = apInfo.speed;
                                }
                            }
                        }
                        activity.adapter.updated = false;
                        activity.adapter.selectedSpeed = apInfo.speed;
                        activity.removeDiscoveredEntry(apInfo.ssid);
                        activity.addSavedEntry(apInfo);
                    } else {
                        // The target is another shop: channels are matched the same way but get
                        // bindState 2, rssi becomes 2, and the entry stays in its list.
                        int i = 2;
                        apInfo.rssi = 2;
                        ApChannel[] items = apInfo.items;
                        int length = items.length;
                        for (int index = 0; index < length; index++) {
                            ApChannel channel2 = items[index];
                            if (result.values.containsKey(channel2.bssid)) {
                                channel2.bindState = i;
                                channel2.channelId = result.values.get(channel2.bssid).intValue();
                                apInfo.count++;
                                if (apInfo.speed >= 0) {
                                    channel2.speed = apInfo.speed;
                                }
                            }
                            i = 2;
                        }
                    }
                    // The success toast depends on channel being positive, so this check must run
                    // before channel is reset.
                    if (apInfo.channel > 0) {
                        ToastUtil.show(activity.getString(R.string.operation_succeeded), activity.getApplicationContext());
                    }
                    // Resetting to the MIN_VALUE marker makes later target-id reads fall back to
                    // signal. For this shop, signal now holds that id.
                    apInfo.channel = Integer.MIN_VALUE;
                    apInfo.speed = Integer.MIN_VALUE;
                    break;
                }
            }
            // An emptied pendingQueue hands control to processQueue; otherwise processPendingQueue
            // takes the next pending entry.
            if (activity.pendingQueue.isEmpty()) {
                activity.processQueue();
            } else {
                activity.processPendingQueue();
            }
            activity.refreshList();
            return;
        }
        handleBindFailure(bindInfo);
    }

    @Override
    public void onFailure(Throwable throwable) {
        handleBindFailure(bindInfo);
    }

    /**
     * Shared by an empty reply and by onFailure. Type 7 marks the entry as failed, and the same
     * shop-id check as above sets adapter.updated.
     */
    private void handleBindFailure(ApInfo apInfo) {
        if (apInfo.channel > 0) {
            ToastUtil.show(activity.getString(R.string.operation_failed), activity.getApplicationContext());
        }
        apInfo.type = 7;
        activity.refreshList();
        int apId = apInfo.channel == Integer.MIN_VALUE ? apInfo.signal : apInfo.channel;
        if (apId == activity.shop.id) {
            activity.adapter.updated = true;
        }
        // With no scan pending, the current network's saved entry is disabled. Recovery is tried
        // only when connectQueue is empty and the activity is resumed.
        if (!activity.scanPending) {
            updateBindState(apInfo.ssid, false);
            if (activity.connectQueue.isEmpty() && activity.resumed) {
                if (activity.savedApMap.size() > 0) {
                    ApInfo best = null;
                    Iterator iterator = activity.savedApMap.values().iterator();
                    while (iterator.hasNext()) {
                        ApInfo candidate = (ApInfo) iterator.next();
                        if (!candidate.enabled) {
                            continue;
                        }
                        // The first enabled candidate that has channels becomes best. A later one
                        // replaces it only if its first channel's level is at least -85 and
                        // stronger. For example, levels -70 then -60 choose the second, while a
                        // later -88 never wins.
                        if (best == null && candidate.items != null && candidate.items.length > 0) {
                            best = candidate;
                        } else if (candidate.items != null && candidate.items.length > 0 && candidate.items[0].level >= -85 && candidate.items[0].level > best.items[0].level) {
                            best = candidate;
                        }
                    }
                    // Connects using the first channel's ssid, password and security, and sets
                    // paused.
                    if (best != null) {
                        activity.paused = true;
                        ConnectionManager manager = ConnectionManager.getInstance();
                        ApChannel channel = best.items[0];
                        manager.connect(channel.ssid, channel.password, channel.security);
                    } else if (!activity.scanPending) {
                        ConnectionManager manager = ConnectionManager.getInstance();
                        if (manager.wifiManager == null) {
                            manager.wifiManager = (WifiManager) AppContext.getInstance().getSystemService(Context.WIFI_SERVICE);
                        }
                        manager.wifiManager.setWifiEnabled(false);
                        activity.scanPending = true;
                        activity.paused = true;
                    }
                } else if (!activity.scanPending) {
                    ConnectionManager manager = ConnectionManager.getInstance();
                    if (manager.wifiManager == null) {
                        manager.wifiManager = (WifiManager) AppContext.getInstance().getSystemService(Context.WIFI_SERVICE);
                    }
                    manager.wifiManager.setWifiEnabled(false);
                    activity.scanPending = true;
                    activity.paused = true;
                }
            }
        } else {
            // While a scan is pending, the callback only reports the failure and moves on to the
            // next queued entry.
            ToastUtil.show(activity.getString(R.string.bind_ap_fail), activity.getApplicationContext());
            activity.processQueue();
        }
    }

    /**
     * Changes enabled only when ssid is non-empty and equals the currently connected SSID; an SSID
     * missing from savedApMap is ignored.
     */
    private void updateBindState(String ssid, boolean state) {
        String currentSsid = ConnectionManager.getInstance().getCurrentSsid();
        if (!TextUtils.isEmpty(ssid) && ssid.equals(currentSsid)) {
            ApInfo apInfo = activity.savedApMap.get(ssid);
            if (apInfo != null) {
                apInfo.enabled = state;
            }
        }
    }
}
