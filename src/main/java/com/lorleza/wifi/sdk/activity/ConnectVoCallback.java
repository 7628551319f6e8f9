/*
 * Dialog confirm callback that keeps the activity and one network from construction. When the user
 * confirms, it passes that same network to the activity's connectSelected.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.DialogCallback;
import com.lorleza.wifi.sdk.model.vo.WifiVo;

final class ConnectVoCallback implements DialogCallback {
        final WifiManagerBaseActivity activity;

        final WifiVo wifiVo;

        ConnectVoCallback(WifiManagerBaseActivity activity1, WifiVo wifivo) {
            activity = activity1;
            wifiVo = wifivo;
        }

        @Override
        public final void onConfirm() {
            activity.connectSelected(wifiVo);
        }
    }
