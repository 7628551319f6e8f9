/*
 * Shows each Wi-Fi scan result as a row with its SSID, a signal icon and a security label. The
 * icon's drawable level comes from the result's signal level, and the label's visibility comes
 * from getSecurityLevel applied to the capabilities string.
 */
package com.lorleza.wifiguard.adapter;

import android.net.wifi.ScanResult;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.List;

/**
 * 用于显示列出可用wifi的适配器
 * 
 */
public final class WifiScanAdapter extends BaseAdapter {

	/**
	 * Must be non-null; rows map directly to positions in this list.
	 */
	private List<ScanResult> results;

	public WifiScanAdapter(List<ScanResult> results) {
		super();
		this.results = results;
	}

	@Override
	public final int getCount() {
		return results.size();
	}

	@Override
	public final Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		WifiItemHolder holder;
		if (convertView == null) {
			convertView = View.inflate(AppContext.getInstance(),
					R.layout.item_wifi_scan, null);
			holder = new WifiItemHolder();
			holder.signal = (ImageView) convertView
					.findViewById(R.id.wifi_item_signal);
			holder.ssid = (TextView) convertView
					.findViewById(R.id.wifi_item_ssid);
			holder.security = (TextView) convertView
					.findViewById(R.id.wifi_item_security);
			convertView.setTag(holder);
		} else {
			holder = (WifiItemHolder) convertView.getTag();
		}

		ScanResult result = results.get(position);
		// setLevel acts on the drawable set here, so the resource must be set first; the value
		// from getSignalLevel is then passed to it as the level.
		holder.signal.setImageResource(R.drawable.ic_signal_wifi_3_bar_dark);
		int level = ToastUtil.getSignalLevel(result.level);
		holder.signal.getDrawable().setLevel(level);

		int securityLevel = ToastUtil.getSecurityLevel(result.capabilities);
		// The security label is visible only when getSecurityLevel returns 0.
		if (securityLevel == 0) {
			holder.security.setVisibility(View.VISIBLE);
		} else {
			holder.security.setVisibility(View.INVISIBLE);
		}
		holder.ssid.setText(result.SSID);

		return convertView;
	}
}
