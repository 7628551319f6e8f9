/*
 * Handles a long press on a Wi-Fi row's info bar by opening WifiMoreActionDialogActivity for that
 * wifi, passing whether it is the account's free-wifi SSID and whether the row's store page is
 * showing. It returns true on every path, so the long press is always consumed.
 */
package com.lorleza.wifi.sdk.adapter;

import android.view.View;
import android.widget.Toast;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.activity.WifiManagerBaseActivity;
import com.lorleza.wifi.sdk.activity.WifiMoreActionDialogActivity;
import com.lorleza.wifi.sdk.connect.AccountManager;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.util.AppUtils;

/**
 * 响应wifi列表项长按的监听器
 */
final class WifiItemLongClickListener implements View.OnLongClickListener {
    final BaseWifiListAdapter adapter;
    final WifiVo wifiVo;
    final ViewHolder holder;

    WifiItemLongClickListener(BaseWifiListAdapter adapter, WifiVo wifiVo, ViewHolder holder) {
        this.adapter = adapter;
        this.wifiVo = wifiVo;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Same refreshed guard as the tap listener; the press is still consumed.
        if (adapter.activity instanceof WifiManagerBaseActivity && ((WifiManagerBaseActivity) adapter.activity).refreshed) {
            // 在列表没有刷新完成的时候不允许点击
            AppUtils.showToast(adapter.activity.getString(R.string.lorleza_sdk_toast_info_refreshing_wifi_list),
                    Toast.LENGTH_LONG);
            return true;
        }

        // 当前的wifi不响应长按
        if (wifiVo.ssid != null) {
            if (wifiVo.ssid.equals(AppUtils.getCurrentSsid())) {
                return true;
            }
        }
        AccountManager accountManager = AccountManager.getInstance();
        boolean isCurrentFreeWifi = wifiVo.ssid != null && wifiVo.ssid.equals(accountManager.getFreeWifiSsid());
        // Read from the holder captured at bind time, so it reflects that row's web view at the
        // moment of the press.
        int adVisibility = holder.storeInfoWeb.getVisibility();
        boolean isAdShowing = adVisibility == View.VISIBLE;
        // 显示更多操作的Dialog
        WifiMoreActionDialogActivity.launch(adapter.activity, wifiVo, isCurrentFreeWifi, isAdShowing, 2);
        return true;
    }
}
