/*
 * Long-press handler that, while the activity is connecting, opens the more-actions dialog for the
 * connected network with request code 2.
 */
package com.lorleza.wifi.sdk.activity;

import android.view.View;

import com.lorleza.wifi.sdk.connect.WifiConnectManager;
import com.lorleza.wifi.sdk.model.vo.WifiVo;

final class WifiItemLongClickListener implements View.OnLongClickListener {
		final WifiManagerBaseActivity activity;
		
		WifiItemLongClickListener(WifiManagerBaseActivity activity1) {
			activity = activity1;
		}

		@Override
		public final boolean onLongClick(View view) {
			if (activity.connecting) {
				WifiVo wifivo = WifiConnectManager.getInstance().connectedVo;
				boolean flag;
				// noDetail is true while the portal page is visible, which keeps the store info
				// action out of the dialog.
				if (activity.portalWebView.getVisibility() == View.VISIBLE)
					flag = true;
				else
					flag = false;
				WifiMoreActionDialogActivity.launch(activity, wifivo, true, flag, 2);
				return true;
			}
			// Both branches consume the long press, so when not connecting a long press does
			// nothing and no click follows it.
			return true;
		}
	}
