/*
 * Item click handler for the police list that flips a row's mark and keeps the call button in step
 * with the marks.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Marks or unmarks a network to report; the call button works while one is marked.
 */
final class PoliceWifiClickListener implements AdapterView.OnItemClickListener {
    final PoliceActivity activity;

    PoliceWifiClickListener(PoliceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 1 - value turns 0 into 1 and 1 into 0.
        activity.adapter.visibilityMap.put(position, 1 - activity.adapter.visibilityMap.get(position));
        activity.adapter.notifyDataSetChanged();
        // Several rows can be marked at once. The button stays enabled while any mark is 1.
        activity.callButton.setEnabled(activity.adapter.visibilityMap.containsValue(1));
    }
}
