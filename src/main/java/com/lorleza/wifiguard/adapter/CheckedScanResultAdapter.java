/*
 * Shows Wi-Fi scan results by SSID, each row with a check icon that is visible when the flag at
 * the same index of a parallel Boolean list is true. Rows are recycled through a LabelIconHolder
 * kept in each view's tag, so inflation and view lookups happen once per row view, not once per
 * bind.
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

import java.util.List;

public final class CheckedScanResultAdapter extends BaseAdapter {
    /**
     * Indexed in step with results: entry n here belongs to scan result n, so this list must be at
     * least as long as results or getView fails for the later rows.
     */
    public List<Boolean> checkedStates;
    public List<ScanResult> results;

    public CheckedScanResultAdapter(List<ScanResult> results, List<Boolean> checkedStates) {
        this.results = results;
        this.checkedStates = checkedStates;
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
        LabelIconHolder viewHolder;
        if (convertView == null) {
            viewHolder = new LabelIconHolder();
            convertView = View.inflate(AppContext.getInstance(), R.layout.ssid_filter_list_item, null);
            viewHolder.label = (TextView) convertView.findViewById(R.id.ssid_text);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.group_check_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LabelIconHolder) convertView.getTag();
        }
        String ssid = this.results.get(position).SSID;
        Boolean checked = this.checkedStates.get(position);
        viewHolder.label.setText(ssid);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so a row's shape does
        // not change when its flag flips.
        if (checked.booleanValue()) {
            viewHolder.icon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.icon.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
