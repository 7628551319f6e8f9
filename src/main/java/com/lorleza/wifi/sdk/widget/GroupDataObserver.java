/*
 * Forwards every adapter change or invalidation to the owning FloatingGroupExpandableListView,
 * which handles both the same way through handleDataSetChanged.
 */
package com.lorleza.wifi.sdk.widget;

import android.database.DataSetObserver;

final class GroupDataObserver extends DataSetObserver {

    final FloatingGroupExpandableListView listView;

    GroupDataObserver(FloatingGroupExpandableListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public final void onChanged() {
        listView.handleDataSetChanged();
    }

    @Override
    public final void onInvalidated() {
        listView.handleDataSetChanged();
    }
}
