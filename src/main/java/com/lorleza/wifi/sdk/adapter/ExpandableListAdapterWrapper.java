/*
 * Decorates another ExpandableListAdapter: each call is forwarded to the delegate, and with a null
 * delegate it answers with empty defaults. It also records which group positions are expanded,
 * updated by getGroupView, onGroupExpanded and onGroupCollapsed. Before a recycled group view
 * reaches the delegate, it makes the view visible again if it carries a true hidden mark. Data-set
 * observers are registered on the delegate itself, so the delegate's change notifications reach
 * whoever listens to the wrapper.
 */
package com.lorleza.wifi.sdk.adapter;

import android.database.DataSetObserver;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListAdapter;

import com.lorleza.wifi.sdk.R;

public final class ExpandableListAdapterWrapper extends BaseExpandableListAdapter {

    private final ExpandableListAdapter delegate; // 被装饰的物件
    /**
     * Public so callers can read the last known expanded state per group position; entries are
     * keyed by position and are never removed here.
     */
    public final SparseBooleanArray expandedGroups = new SparseBooleanArray(); // 记录各分组是否展开

    public ExpandableListAdapterWrapper(ExpandableListAdapter delegate) {
        this.delegate = delegate;
    } // end of constructor

    public final boolean areAllItemsEnabled() {
        // With no delegate the methods answer false, zero counts, null views and objects, and ids
        // equal to the values passed in.
        return (delegate != null) && delegate.areAllItemsEnabled();
    } // end of areAllItemsEnabled()

    public final Object getChild(int groupPosition, int childPosition) {
        return (delegate == null) ? null : delegate.getChild(groupPosition, childPosition);
    } // end of getChild()

    public final long getChildId(int groupPosition, int childPosition) {
        return (delegate == null) ? childPosition : delegate.getChildId(groupPosition, childPosition);
    } // end of getChildId()

    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return (delegate == null) ? null : delegate.getChildView(groupPosition, childPosition, isLastChild, convertView, parent);
    } // end of getChildView()

    public final int getChildrenCount(int groupPosition) {
        return (delegate == null) ? 0 : delegate.getChildrenCount(groupPosition);
    } // end of getChildrenCount()

    public final long getCombinedChildId(long groupId, long childId) {
        return (delegate == null) ? childId : delegate.getCombinedChildId(groupId, childId);
    } // end of getCombinedChildId()

    public final long getCombinedGroupId(long groupId) {
        return (delegate == null) ? groupId : delegate.getCombinedGroupId(groupId);
    } // end of getCombinedGroupId()

    public final long getGroupId(int groupPosition) {
        return (delegate == null) ? groupPosition : delegate.getGroupId(groupPosition);
    } // end of getGroupId()

    public final Object getGroup(int groupPosition) {
        return (delegate == null) ? null : delegate.getGroup(groupPosition);
    } // end of getGroup()

    public final int getGroupCount() {
        return (delegate == null) ? 0 : delegate.getGroupCount();
    } // end of getGroupCount()

    public final boolean hasStableIds() {
        return (delegate != null) && delegate.hasStableIds();
    } // end of hasStableIds()

    public final boolean isEmpty() {
        return (delegate != null) && delegate.isEmpty();
    } // end of isEmpty()

    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return (delegate != null) && delegate.isChildSelectable(groupPosition, childPosition);
    } // end of isChildSelectable()

    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView != null) {
            // A Boolean true stored under the lorleza_sdk_name resource id marks a view as hidden;
            // it is made visible and the tag cleared before reuse, so the mark does not carry over
            // to the group the view is reused for.
            Object isHidden = convertView.getTag(R.string.lorleza_sdk_name);
            if (isHidden != null) {
                if (isHidden instanceof Boolean && ((Boolean) isHidden)) {
                    convertView.setVisibility(View.VISIBLE);
                }
            } // end of if
            convertView.setTag(R.string.lorleza_sdk_name, null);
        } // end of if

        // 记录该分组的展开状态
        expandedGroups.put(groupPosition, isExpanded);

        return (delegate == null) ? null : delegate.getGroupView(groupPosition, isExpanded, convertView, parent);
    }

    public final void onGroupCollapsed(int groupPosition) {
        // The state is stored before forwarding, so it stays current even without a delegate.
        expandedGroups.put(groupPosition, false);
        if (delegate != null) {
            delegate.onGroupCollapsed(groupPosition);
        }
    }

    public final void onGroupExpanded(int groupPosition) {
        expandedGroups.put(groupPosition, true);
        if (delegate != null) {
            delegate.onGroupExpanded(groupPosition);
        }
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        if (delegate != null) {
            // Observers go straight to the delegate and the wrapper keeps none of its own, so
            // notifyDataSetChanged called on the wrapper itself reaches none of them.
            delegate.registerDataSetObserver(observer);
        } // end of if
    } // end of registerDataSetObserver()

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        if (delegate != null) {
            delegate.unregisterDataSetObserver(observer);
        } // end of if
    } // end of unregisterDataSetObserver()

}
