/*
 * Dialog confirm callback whose action depends on connect. When it is true, it asks AccountManager
 * to connect to wifiVo's networkId, and a null wifiVo skips this. When it is false, it starts an
 * ACTION_VIEW intent from the activity, which opens a fixed web page.
 */
package com.lorleza.wifi.sdk.activity;

import android.content.Intent;
import android.net.Uri;

import com.lorleza.wifi.sdk.connect.AccountManager;
import com.lorleza.wifi.sdk.connect.DialogCallback;
import com.lorleza.wifi.sdk.model.vo.WifiVo;

final class ActionDialogCallback implements DialogCallback {
		final WifiManagerBaseActivity activity;
		
		final WifiVo wifiVo;
		
		final boolean connect;

		ActionDialogCallback(WifiManagerBaseActivity activity1, boolean flag, WifiVo wifivo) {
			activity = activity1;
			connect = flag;
			wifiVo = wifivo;
		}

		@Override
		public final void onConfirm() {
			if (connect) {
				if (wifiVo != null)
					AccountManager.getInstance().connectNetwork(wifiVo.networkId);
			} else
				activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.baidu.com")));
		}
	}
