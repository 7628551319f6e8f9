/*
 * Confirm action of a dialog about one network: it connects the WifiVo captured at construction
 * through the activity's connectSelected.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.connect.DialogCallback;
import com.lorleza.wifi.sdk.model.vo.WifiVo;

final class WeakSignalCallback implements DialogCallback {
        final WifiManagerBaseActivity activity;

        /**
         * Fixed when the dialog is built, unlike InputPasswordCallback, which reads targetVo at
         * confirm time.
         */
        final WifiVo wifiVo;

        WeakSignalCallback(WifiManagerBaseActivity activity1, WifiVo wifivo) {
            activity = activity1;
            wifiVo = wifivo;
        }

        /**
         * Same action as ConnectVoCallback: connects the network passed at construction.
         */
        @Override
        public final void onConfirm() {
            activity.connectSelected(wifiVo);
        }
    }
