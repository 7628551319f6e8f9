/*
 * Turns a long press on the floating group header into a context-menu request carrying that
 * group's position and id.
 */
package com.lorleza.wifi.sdk.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.lorleza.wifi.sdk.util.ReflectUtils;

final class LongPressListener extends GestureDetector.SimpleOnGestureListener {

    final FloatingGroupExpandableListView listView;

    LongPressListener(FloatingGroupExpandableListView listView) {
        super();
        this.listView = listView;
    }

    @Override
    public final void onLongPress(MotionEvent e) {
        // Skipped when there is no floating header or the header handles long clicks itself.
        if (listView.floatingGroupView != null && !listView.floatingGroupView.isLongClickable()) {
            ExpandableListView.ExpandableListContextMenuInfo finalInfo = new ExpandableListView.ExpandableListContextMenuInfo(listView.floatingGroupView, ExpandableListView
                    .getPackedPositionForGroup(listView.floatingGroupPosition), listView.adapter.getGroupId(listView.floatingGroupPosition));
            // Writes AbsListView's private context-menu field by reflection so menu handlers
            // receive this group's info.
            ReflectUtils.setField(AbsListView.class, "mContextMenuInfo", listView, finalInfo);
            listView.showContextMenu();
        }
    }
}
