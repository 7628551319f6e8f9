/*
 * UI-thread task that shows a new set of recommended results. It hides the loading tips, reveals
 * the list and loads the map into it. It then ends the refresh, rechecks the connected network and
 * requests store info. Last, it starts any pending connection.
 */
package com.lorleza.wifi.sdk.activity;

import android.view.View;

import com.lorleza.wifi.sdk.connect.WifiConnectManager;
import com.lorleza.wifi.sdk.model.vo.WifiVo;

import java.util.LinkedHashMap;

final class ScanResultUpdateRunnable implements Runnable {
        final WifiManagerListener listener;
        final LinkedHashMap scanResults;

        ScanResultUpdateRunnable(WifiManagerListener wifimanagerlistener, LinkedHashMap linkedhashmap) {
            listener = wifimanagerlistener;
            scanResults = linkedhashmap;
        }

        @Override
        public final void run() {
            // If loading is still visible, hideLoadingTips runs before the list is shown.
            if (listener.activity.loadingLayout.getVisibility() != View.GONE) {
                listener.activity.hideLoadingTips();
            }
            listener.activity.wifiContentLayout.setVisibility(View.VISIBLE);
            WifiManagerBaseActivity.updateWifiList(listener.activity, scanResults);
            // refreshed is cleared before onRefreshComplete runs, in that order.
            listener.activity.refreshed = false;
            listener.activity.onRefreshComplete();
            WifiManagerBaseActivity.checkConnectedWifi(listener.activity);
            WifiManagerBaseActivity.requestStoreInfo(listener.activity);
            WifiVo wifivo = WifiConnectManager.getInstance().lastVo;
            // lastVo is cleared before connectToWifi runs, so the pending network is tried once
            // and not again on a later result.
            if (wifivo != null) {
                WifiConnectManager.getInstance().lastVo = null;
                listener.activity.connectToWifi(wifivo);
            }
        }
    }
