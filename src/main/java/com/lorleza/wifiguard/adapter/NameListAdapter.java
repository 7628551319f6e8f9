/*
 * Lists names from either a GroupNode list or a GroupChild list. The primary list is used whenever
 * it is not null, and the secondary list only when it is, so at least one of the two must be set
 * or getCount fails.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.cmdws.GroupNode;

import java.util.List;

public final class NameListAdapter extends BaseAdapter {
    private List<GroupNode> primaryItems;
    private List<GroupChild> secondaryItems;

    public NameListAdapter(List<GroupNode> primaryItems, List<GroupChild> secondaryItems) {
        this.primaryItems = primaryItems;
        this.secondaryItems = secondaryItems;
    }

    @Override
    public final int getCount() {
        return this.primaryItems != null ? this.primaryItems.size() : this.secondaryItems.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns the position boxed as an Integer rather than the node or child at that position.
        return Integer.valueOf(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        NameViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(AppContext.getInstance(), R.layout.group_name_list_item, null);
            holder = new NameViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.group_name);
            convertView.setTag(holder);
        } else {
            holder = (NameViewHolder) convertView.getTag();
        }
        // Tests the same list as getCount, so the row count and the row text always come from the
        // same list.
        if (this.primaryItems != null) {
            holder.nameText.setText(this.primaryItems.get(position).name);
        } else {
            holder.nameText.setText(this.secondaryItems.get(position).name);
        }
        return convertView;
    }
}
