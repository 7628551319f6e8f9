/*
 * Forwards the connection manager's event callbacks to WifiManagerBaseActivity, turning each event
 * into a UI change on the activity or one of its static helpers. Events handled by a Runnable
 * (connection status, recommended results and the found count) are posted with runOnUiThread. The
 * others call into the activity directly on whichever thread raised the event. Some events are
 * gated by activity flags: wifiOn for results and found counts, active for post-connect checks,
 * and needPasswordRetry for remove failures.
 */
package com.lorleza.wifi.sdk.activity;

import android.widget.Toast;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.WifiManagerEvents;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.util.AppUtils;

import java.util.LinkedHashMap;

final class WifiManagerListener implements WifiManagerEvents {
        final WifiManagerBaseActivity activity;

        WifiManagerListener(WifiManagerBaseActivity wifimanagerbaseactivity) {
            activity = wifimanagerbaseactivity;
        }

        @Override
        public final void onConnectFailed(String s) {
            // The animation is stopped before the failure dialog opens; the dialog text comes from
            // a fixed resource string.
            WifiManagerBaseActivity.stopAuthAnimation(activity);
            activity.showConnectFailDialog(activity.getString(R.string.lorleza_sdk_dialog_info_wifi_connect_fail_release));
        }

        @Override
        public final void onConnectionChanged(boolean flag) {
            // ConnectedStatusRunnable changes views, so it runs on the UI thread and not on the
            // thread that raised the event.
            activity.runOnUiThread(new ConnectedStatusRunnable(this, flag));
            
        }

        @Override
        public final void onDisconnected() {
            WifiManagerBaseActivity.onDisconnected(activity);
           
        }

        @Override
        public final void onHideLoading() {
            activity.hideLoadingTips();
        }

        @Override
        public final void onLoading() {
            activity.showLoadingTips();
        }

        @Override
        public final void onNetworkChanged() {
            WifiManagerBaseActivity.checkConnectedWifi(activity);
        }

        @Override
        public final void onPluginMissing() {
            AppUtils.showToast(activity.getString(R.string.lorleza_sdk_wifi_plugin_not_found), Toast.LENGTH_LONG);
        }

        @Override
        public final void onRecommendedResults(LinkedHashMap linkedhashmap) {
            // Results are dropped while Wi-Fi is off or when the map is null. Otherwise old
            // recommendations are cleared here on the calling thread, and the list update runs on
            // the UI thread.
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
            activity.onRefreshComplete();
        }

        @Override
        public final void onRemoveFailed() {
            // Runs only while needPasswordRetry is set: it resets the retry state through
            // resetPasswordRetry, then shows a long toast.
            if (!activity.needPasswordRetry) {
                return;
            }
            WifiManagerBaseActivity.resetPasswordRetry(activity);
            AppUtils.showToast(activity.getString(R.string.lorleza_sdk_toast_info_wifi_remove_failed), Toast.LENGTH_LONG);
            return;
        }

        @Override
        public final void onRetry() {
            activity.startRefresh();
        }

        @Override
        public final void onScanComplete() {
            // Both onScanComplete and onRefreshDone end the pull-to-refresh through
            // onRefreshComplete.
            activity.onRefreshComplete();
        }

        @Override
        public final void onScanProgress(int i) {
            activity.showLoadingTips();
        }

        @Override
        public final void onScanResults(LinkedHashMap linkedhashmap)
        {
            // Groups are replaced only when the adapter exists; results that arrive before it is
            // set are discarded.
            if (activity.wifiListAdapter != null)
               {
            	activity.wifiListAdapter.setGroups(linkedhashmap);
                return;
               }
        }

        @Override
        public final void onScanStarted() {
            activity.showLoadingTips();
        }

        @Override
        public final void onWifiConnected(WifiVo wifivo) {
            // The connectivity check starts even while the activity is inactive; only the card
            // refresh steps below are skipped then.
            activity.startConnectivityCheck(wifivo);
            if (!activity.active) {
                return;
            }
            WifiManagerBaseActivity.checkConnectedWifi(activity);
            WifiManagerBaseActivity.refreshConnectedWifi(activity);
        }

        @Override
        public final void onWifiFound(int i) {
            // As with recommended results, found counts are dropped while wifiOn is false, and the
            // toast is posted to the UI thread.
            if (!activity.wifiOn)
                return;
            
            activity.runOnUiThread(new RecommendedToastRunnable(this, i));
            return;
        }

        @Override
        public final void onWifiSelected(WifiVo wifivo) {
            WifiManagerBaseActivity.showObtainingIp(activity, wifivo);
        }

        @Override
        public final void onConnectFailed(int code) {
            // This overload takes a numeric result code and hands it to onConnectResult, apart
            // from the message-based onConnectFailed.
            WifiManagerBaseActivity.onConnectResult(activity, code);
        }

        /** The online check's answer shows on the card like the module's security check. */
        @Override
        public final void onCheckResult(boolean validated) {
            // Routes the check through onConnectionChanged, so a validated network shows its store
            // info and a failed check shows the disconnected state, both on the UI thread.
            onConnectionChanged(validated);
        }

        @Override
        public final void onPortalRequired() {
            WifiManagerBaseActivity.showPortalDialog(activity);
        }

        @Override
        public final void onWifiEnabled() {
            WifiManagerBaseActivity.onWifiOpened(activity);
        }

        @Override
        public final void onWifiDisabled() {
            WifiManagerBaseActivity.onWifiClosed(activity);
        }

        @Override
        public final void onAuthenticating() {
            WifiManagerBaseActivity.showPasswordVerifying(activity);
        }

        @Override
        public final void onAuthenticationError() {
            WifiManagerBaseActivity.onPasswordIncorrect(activity);
        }

        @Override
        public final void onConnectedOther(String ssid) {
            WifiManagerBaseActivity.showSsid(activity, ssid);
        }
    }
