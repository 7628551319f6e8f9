/*
 * After the rows are drawn, dispatchDraw paints one extra group view on top: the header of the
 * group that owns the first visible row. That view comes from the adapter, which reuses the
 * previous one while the group is unchanged. It is measured to the list's width and drawn at top
 * 0, or pushed up by the next header. GroupDataObserver calls handleDataSetChanged so a stale
 * header is dropped when the data changes, and a GestureDetector watches every touch for the long
 * press.
 */
package com.lorleza.wifi.sdk.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.lorleza.wifi.sdk.adapter.ExpandableListAdapterWrapper;

/**
 * An expandable list whose top group header floats: the header of the group at the top stays
 * drawn over the list while its rows scroll under it, until the next header pushes it up. A long
 * press on it opens the list's context menu for that group.
 */
public class FloatingGroupExpandableListView extends ExpandableListView {

    ExpandableListAdapterWrapper adapter;
    View floatingGroupView;
    /**
     * -1 means no header has been built yet; together with floatingGroupView, it lets getGroupView
     * recycle the header view.
     */
    int floatingGroupPosition = -1;
    private final DataSetObserver observer = new GroupDataObserver(this);
    private final GestureDetector gestures;

    public FloatingGroupExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new LongPressListener(this));
    }

    public void setAdapter(ExpandableListAdapterWrapper adapter) {
        // The observer moves off the old adapter, so a replaced adapter no longer triggers redraws
        // here.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        super.setAdapter(adapter);
        adapter.registerDataSetObserver(observer);
        handleDataSetChanged();
    }

    /** The groups changed: the floating header is made anew. */
    void handleDataSetChanged() {
        floatingGroupView = null;
        floatingGroupPosition = -1;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        long packed = getExpandableListPosition(getFirstVisiblePosition());
        int group = getPackedPositionGroup(packed);
        // When the first visible row is the group's own header and its top is not cut off, the
        // real header shows and nothing floats.
        boolean headerInPlace = getPackedPositionType(packed) == PACKED_POSITION_TYPE_GROUP && getChildAt(0).getTop() >= 0;
        if (group < 0 || group >= adapter.getGroupCount() || headerInPlace) {
            return;
        }
        floatingGroupView = adapter.getGroupView(group, isGroupExpanded(group),
                group == floatingGroupPosition ? floatingGroupView : null, this);
        floatingGroupPosition = group;
        ViewGroup.LayoutParams params = floatingGroupView.getLayoutParams();
        // Without a fixed positive height, the header is measured unbounded and takes its content
        // height.
        floatingGroupView.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), params != null && params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int height = floatingGroupView.getMeasuredHeight();
        floatingGroupView.layout(0, 0, getWidth(), height);
        int top = 0;
        // This is the next header's child index. For example, with the next header at child 3, its
        // top at 40 and a height of 60, top becomes -20, so the floating header slides up 20
        // pixels.
        int next = getFlatListPosition(getPackedPositionForGroup(group + 1)) - getFirstVisiblePosition();
        if (group + 1 < adapter.getGroupCount() && next >= 0 && next < getChildCount()) {
            top = Math.min(0, getChildAt(next).getTop() - height);
        }
        canvas.save();
        canvas.translate(0, top);
        floatingGroupView.draw(canvas);
        canvas.restore();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }
}
