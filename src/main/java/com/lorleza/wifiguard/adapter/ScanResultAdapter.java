/*
 * Shows Wi-Fi scan results, each with a signal-strength icon, the SSID and a check icon. The check
 * state comes from visibilityMap keyed by position, where 0 hides the icon and 1 shows it. Rows
 * are recycled through a ScanResultViewHolder kept in each view's tag.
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

import java.util.HashMap;
import java.util.List;

public final class ScanResultAdapter extends BaseAdapter {
    public List<ScanResult> results;
    /**
     * Needs a key for every position shown, since a missing key gives null and the unboxing in
     * getView fails; values other than 0 and 1 leave the icon as the recycled row last had it.
     */
    public HashMap<Integer, Integer> visibilityMap;

    public ScanResultAdapter(List<ScanResult> results, HashMap<Integer, Integer> visibilityMap) {
        this.results = results;
        this.visibilityMap = visibilityMap;
    }

    @Override
    public final int getCount() {
        return this.results.size();
    }

    @Override
    public final Object getItem(int position) {
        return this.results.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ScanResultViewHolder holder;
        if (convertView == null) {
            // Inflated with no parent, so the layout params declared on the item's root are not
            // applied.
            convertView = View.inflate(AppContext.getInstance(), R.layout.probe_popup_item, null);
            holder = new ScanResultViewHolder();
            holder.signalIcon = (ImageView) convertView.findViewById(R.id.popup_list_icon);
            holder.ssidText = (TextView) convertView.findViewById(R.id.ssid_title);
            holder.checkIcon = (ImageView) convertView.findViewById(R.id.ssid_check_icon);
            convertView.setTag(holder);
        } else {
            holder = (ScanResultViewHolder) convertView.getTag();
        }
        ScanResult result = this.results.get(position);
        // The image is set before setLevel so the level goes to the drawable now shown.
        // ScanResult.level is the RSSI in dBm, mapped here by getSignalLevel.
        holder.signalIcon.setImageResource(R.drawable.wifi_stat);
        int level = ToastUtil.getSignalLevel(result.level);
        holder.signalIcon.getDrawable().setLevel(level);
        Integer visibility = this.visibilityMap.get(position);
        if (visibility.intValue() == 0) {
            holder.checkIcon.setVisibility(View.INVISIBLE);
        } else if (visibility.intValue() == 1) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        }
        holder.ssidText.setText(result.SSID);
        return convertView;
    }
}
