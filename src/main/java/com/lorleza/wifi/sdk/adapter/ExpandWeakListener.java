/*
 * Click handler for the expand row: setting weakSignalCount to Integer.MIN_VALUE unfolds the weak
 * rows, and setGroups keeps them unfolded.
 */
package com.lorleza.wifi.sdk.adapter;

import android.view.View;

/**
 * 展开弱信号wifi的监听器
 */
final class ExpandWeakListener implements View.OnClickListener {
        final BaseWifiListAdapter adapter;

        ExpandWeakListener(BaseWifiListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View v) {
        	adapter.weakSignalCount = Integer.MIN_VALUE;
        	adapter.notifyDataSetChanged();
        }
    }
