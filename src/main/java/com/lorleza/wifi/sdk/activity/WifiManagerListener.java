package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.WifiManagerEvents;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.util.AppUtils;

import java.util.LinkedHashMap;

/**
 * Forwards connection manager events to the activity. Only some callbacks switch to the UI thread
 * here.
 */
final class WifiManagerListener implements WifiManagerEvents {
        final WifiManagerBaseActivity activity;

        WifiManagerListener(WifiManagerBaseActivity wifimanagerbaseactivity) {
            activity = wifimanagerbaseactivity;
        }

        /**
         * The same failure message is shown whatever s holds.
         */
        @Override
        public final void onConnectFailed(String s) {
            WifiManagerBaseActivity.handleConnectFailed(activity, s);
            activity.showMessage(activity.getString(R.string.lorleza_sdk_dialog_info_wifi_connect_fail_release));
        }

        /**
         * Status views are updated inside runOnUiThread.
         */
        @Override
        public final void onConnectionChanged(boolean flag) {
            activity.runOnUiThread(new ConnectedStatusRunnable(this, flag));
            
        }

        @Override
        public final void onDisconnected() {
            WifiManagerBaseActivity.handleDisconnected(activity);
           
        }

        @Override
        public final void onHideLoading() {
            WifiManagerBaseActivity.handleHideLoading(activity);
        }

        @Override
        public final void onLoading() {
            WifiManagerBaseActivity.showLoading(activity);
        }

        @Override
        public final void onNetworkChanged() {
            WifiManagerBaseActivity.handleNetworkChanged(activity);
        }

        @Override
        public final void onPluginMissing() {
            AppUtils.showToast(activity.getString(R.string.lorleza_sdk_wifi_plugin_not_found), 1);
        }

        /**
         * Ignored while WiFi is off or when the map is null. Recommended entries are cleared
         * before the new map is bound on the UI thread.
         */
        @Override
        public final void onRecommendedResults(LinkedHashMap linkedhashmap) {
            if (!activity.wifiOn) {
                return;
            }
            if (linkedhashmap == null) {
                return;
            }
            WifiManagerBaseActivity.clearRecommended(activity);
            activity.runOnUiThread(new ScanResultUpdateRunnable(this, linkedhashmap));
        }

        @Override
        public final void onRefreshDone() {
            WifiManagerBaseActivity.handleRefreshDone(activity);
        }

        /**
         * Only reacts while a password retry is pending; otherwise the failure is silent.
         */
        @Override
        public final void onRemoveFailed() {
            if (!activity.needPasswordRetry) {
                return;
            }
            WifiManagerBaseActivity.handleRemoveFailed(activity);
            AppUtils.showToast(activity.getString(R.string.lorleza_sdk_toast_info_wifi_remove_failed), 1);
            return;
        }

        @Override
        public final void onRetry() {
            WifiManagerBaseActivity.handleRetry(activity);
        }

        @Override
        public final void onScanComplete() {
            WifiManagerBaseActivity.handleScanComplete(activity);
        }

        @Override
        public final void onScanProgress(int i) {
            WifiManagerBaseActivity.handleScanProgress(activity, i);
        }

        /**
         * Results are dropped if the adapter does not exist yet. The update runs on the calling
         * thread.
         */
        @Override
        public final void onScanResults(LinkedHashMap linkedhashmap)
        {
            if (activity.wifiListAdapter != null)
               {
            	activity.wifiListAdapter.update(linkedhashmap);
                return;
               }
        }

        @Override
        public final void onScanStarted() {
            WifiManagerBaseActivity.handleScanStarted(activity);
        }

        /**
         * The connectivity check starts even when the activity is inactive. The UI updates run
         * only while it is active.
         */
        @Override
        public final void onWifiConnected(WifiVo wifivo) {
            activity.startConnectivityCheck(wifivo);
            if (!activity.active) {
                return;
            }
            WifiManagerBaseActivity.updateConnected(activity);
            WifiManagerBaseActivity.refreshConnected(activity);
        }

        /**
         * Shows a toast with the found count, only while WiFi is on.
         */
        @Override
        public final void onWifiFound(int i) {
            if (!activity.wifiOn)
                return;
            
            activity.runOnUiThread(new RecommendedToastRunnable(this, i));
            return;
        }

        @Override
        public final void onWifiSelected(WifiVo wifivo) {
            WifiManagerBaseActivity.handleWifiSelected(activity, wifivo);
        }
    }
