/*
 * Handles a tap on a Wi-Fi row's info bar. Unless the activity's refreshed flag is set or the wifi
 * is the one currently connected, it passes the wifi to selectWifi when the activity is a
 * WifiManagerBaseActivity, sends one of four broadcasts, then hides the row's web view and closes
 * the store page if this row had it open.
 */
package com.lorleza.wifi.sdk.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.activity.WifiManagerBaseActivity;
import com.lorleza.wifi.sdk.connect.AppBroadcastManager;
import com.lorleza.wifi.sdk.connect.WifiPluginManager;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.util.AppUtils;

/**
 * 响应wifi列表项本身点击操作的监听器
 */
final class WifiItemClickListener implements View.OnClickListener {
    final BaseWifiListAdapter adapter;
    final WifiVo wifiVo;
    final ViewHolder holder;
    final String key;

    WifiItemClickListener(BaseWifiListAdapter adapter, WifiVo wifiVo, ViewHolder holder, String key) {
        this.adapter = adapter;
        this.wifiVo = wifiVo;
        this.holder = holder;
        this.key = key;
    }

    @Override
    public final void onClick(View v) {
        // Only a WifiManagerBaseActivity exposes refreshed; while it is true the tap ends at the
        // toast.
        if (adapter.activity instanceof WifiManagerBaseActivity && ((WifiManagerBaseActivity) adapter.activity).refreshed) {
            // 在列表没有刷新完成的时候不允许点击
            AppUtils.showToast(adapter.activity.getString(R.string.lorleza_sdk_toast_info_refreshing_wifi_list), Toast.LENGTH_LONG);
            return;
        }

        // 如果是当前的wifi就直接返回，不进行后续动作
        if (wifiVo.ssid != null) {
            // Compared against the SSID read at tap time, not the one the adapter captured when
            // built.
            if (wifiVo.ssid.equals(AppUtils.getCurrentSsid())) {
                return;
            }
        }

        if (adapter.activity instanceof WifiManagerBaseActivity) {
            ((WifiManagerBaseActivity) adapter.activity).selectWifi(wifiVo);
        }

        // 发送不同的广播
        if (wifiVo.sdWifiFlag == 1 || wifiVo.adFlag == 1) {
            // Checked in order: sd or ad flag, then a positive connectCount, then open security,
            // else the other-wifi broadcast; e.g. an open network connected before sends the
            // connected broadcast.
            AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_sd_wifi");
        } else {
            // 发送点击列表的广播
            if (wifiVo.connectCount > 0) {
                // 如果是已连接过的wifi
                AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_connected_wifi");
            } else {
                int securityType = wifiVo.securityType;
                WifiPluginManager.getInstance();
                if (securityType == WifiPluginManager.getOpenSecurityType()) {
                    // 如果是开放wifi
                    AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_open_wifi");
                } else {
                    // 其他wifi
                    AppBroadcastManager.getInstance().sendBroadcast("com.lorleza.wifi.sdk.view_click_other_wifi");
                }
            }
        }

        BaseWifiListAdapter.setWebViewVisible(holder.storeInfoWeb, false);

        // The tag is the same ssid+encryption key used in holderCache.
        holder.storeInfoWeb.setTag(key);

        // 如果点击的是当前已展开的项，则释放它
        if (!TextUtils.isEmpty(adapter.expandedKey) && adapter.expandedKey.equals(key)) {
            adapter.releaseWebView(adapter.expandedKey);
        }
    }
}
