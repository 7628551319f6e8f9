/*
 * Concrete adapter with no behaviour of its own; it only passes both arguments to
 * BaseWifiListAdapter.
 */
package com.lorleza.wifi.sdk.adapter;

import android.app.Activity;

/**
 * 该Adapter提供wifi列表的显示功能
 */
public final class WifiListAdapter extends BaseWifiListAdapter {
    public WifiListAdapter(final Activity activity, boolean showStoreIcons) {
        super(activity, showStoreIcons);
    }
}
