/*
 * UI-thread task that WifiManagerListener posts when connectivity changes. It stops the auth
 * animation and shows the connected status text. It then either fills in store info and the icon
 * from the connected network, or switches the card to the disconnected state.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.WifiConnectManager;
import com.lorleza.wifi.sdk.model.vo.WifiVo;

final class ConnectedStatusRunnable implements Runnable {
        final WifiManagerListener listener;
        final boolean connected;

        ConnectedStatusRunnable(WifiManagerListener wifimanagerlistener, boolean flag) {
            listener = wifimanagerlistener;
            connected = flag;
        }

        @Override
        public final void run() {
            WifiManagerBaseActivity.stopAuthAnimation(listener.activity);
            WifiManagerBaseActivity.showAuthStatus(listener.activity, R.string.lorleza_sdk_auth_status_desc_connected);
            if (connected) {
                WifiVo wifivo = WifiConnectManager.getInstance().connectedVo;
                // If connected is true but connectedVo is null, only the status text changes; the
                // disconnected state is shown only when connected is false.
                if (wifivo != null) {
                    listener.activity.bindStoreInfo(wifivo);
                    listener.activity.bindStoreIcon(wifivo);
                    return;
                }
            } else {
                WifiManagerBaseActivity.showDisconnectedState(listener.activity);
            }
        }
    }
