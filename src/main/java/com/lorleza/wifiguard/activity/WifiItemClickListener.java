/*
 * Makes the wifi list in SelectWifiActivity single-select. On each tap it rebuilds checkedStates
 * as one false per scan result and sets the tapped position to true. It then refreshes the adapter
 * and records the tapped result as selectedResult.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;

final class WifiItemClickListener implements AdapterView.OnItemClickListener {
    final SelectWifiActivity activity;

    WifiItemClickListener(SelectWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (this.activity.checkedStates != null) {
            this.activity.checkedStates.clear();
        }

        for (int i = 0; i < this.activity.results.size(); i++) {
            this.activity.checkedStates.add(Boolean.valueOf(false));
        }

        // With 3 results and a tap on position 1, the states become false, true, false.
        this.activity.checkedStates.set(position, Boolean.valueOf(true));
        this.activity.adapter.notifyDataSetChanged();
        this.activity.selectedResult = this.activity.results.get(position);
    }
}
