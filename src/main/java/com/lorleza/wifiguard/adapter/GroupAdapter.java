/*
 * Binds a list of ProbeSettings to an expandable list in which each group row shows the title, an
 * optional URL, a port count and an expand arrow, and each group's only child is an editor for its
 * URL. The adapter does not act on edits itself: click listeners built at bind time pass the group
 * title, plus the trimmed text for a save, to the GroupActionListener in listener, which may be
 * null. The expansion callbacks keep the title of the open group in expandedName. getGroupCount
 * and getGroup tolerate a null groups list, but the view and expansion methods need it set.
 */
package com.lorleza.wifiguard.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.model.ProbeSettings;

import java.util.List;

public final class GroupAdapter extends BaseExpandableListAdapter {
    public List<ProbeSettings> groups;
    public GroupActionListener listener;
    private String expandedName;
    private Context context;

    public GroupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Gives the title of the group last expanded and not since collapsed, or an empty string when
     * none is open, so callers can compare it without a null check.
     */
    public final String getExpandedName() {
        return this.expandedName == null ? "" : this.expandedName;
    }

    @Override
    public final int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the URL editor row, whether or not a URL is set.
        return 1;
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups == null ? null : groups.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // The child row reads its data straight from the group, so there is no separate child
        // object.
        return null;
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        // Ids are positions, which shift when groups are added or removed, so they are reported as
        // not stable.
        return false;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.group_item_view, null);
            groupHolder = new GroupViewHolder(this);
            groupHolder.title = (TextView) convertView.findViewById(R.id.group_title);
            groupHolder.indicator = convertView.findViewById(R.id.item_state_indicator);
            groupHolder.subtitle = (TextView) convertView.findViewById(R.id.url_lable);
            groupHolder.countText = (TextView) convertView.findViewById(R.id.port_count);
            groupHolder.arrow = (TextView) convertView.findViewById(R.id.item_expand_indicator);
            groupHolder.divider = convertView.findViewById(R.id.list_divider);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        ProbeSettings group = this.groups.get(groupPosition);
        groupHolder.title.setText(group.title);
        // GONE takes the URL label out of the layout, which the margin check below relies on.
        if (TextUtils.isEmpty(group.url)) {
            groupHolder.subtitle.setVisibility(View.GONE);
        } else {
            groupHolder.subtitle.setVisibility(View.VISIBLE);
            groupHolder.subtitle.setText(group.url);
        }
        // With three ports, for example, the label shows probe_item_port_count formatted with 3;
        // with none it is hidden but keeps its space.
        if (group.ports.size() > 0) {
            groupHolder.countText.setVisibility(View.VISIBLE);
            String s = String.format(this.context.getString(R.string.probe_item_port_count), group.ports.size());
            groupHolder.countText.setText(s);
        } else {
            groupHolder.countText.setVisibility(View.INVISIBLE);
        }
        // Without the url label the port count moves to the left edge
        if (groupHolder.subtitle.getVisibility() == View.GONE && groupHolder.countText.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) groupHolder.countText.getLayoutParams();
            lp.leftMargin = 0;
            groupHolder.countText.setLayoutParams(lp);
        } else {
            // A recycled row gets back the layout's 8dp gap after the url label
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) groupHolder.countText.getLayoutParams();
            lp.leftMargin = Math.round(8 * this.context.getResources().getDisplayMetrics().density);
            groupHolder.countText.setLayoutParams(lp);
        }
        // Only secure groups show the indicator, and tapping it reports the group as selected; the
        // listener is set on every bind because a recycled row may have shown another group.
        if (group.secure) {
            groupHolder.indicator.setVisibility(View.VISIBLE);
            groupHolder.indicator.setOnClickListener(new GroupClickListener(this, group));
        } else {
            groupHolder.indicator.setVisibility(View.GONE);
        }
        if (isExpanded) {
            // arrow0 marks an expanded group and arrow1 a collapsed one; bounds are set by hand
            // because setCompoundDrawables, unlike the WithIntrinsicBounds variant, does not size
            // the drawable itself.
            Drawable arrowDrawable = this.context.getResources().getDrawable(R.drawable.arrow0);
            if (arrowDrawable != null) {
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                groupHolder.arrow.setCompoundDrawables(null, null, arrowDrawable, null);
            }
        } else {
            Drawable arrowDrawable = this.context.getResources().getDrawable(R.drawable.arrow1);
            if (arrowDrawable != null) {
                arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
                groupHolder.arrow.setCompoundDrawables(null, null, arrowDrawable, null);
            }
        }
        // Hides the divider under the last group and under any expanded group, whose child row
        // follows directly below it.
        if (groupPosition == this.groups.size() - 1) {
            groupHolder.divider.setVisibility(View.INVISIBLE);
        } else if (isExpanded) {
            groupHolder.divider.setVisibility(View.INVISIBLE);
        } else {
            groupHolder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {
        ChildViewHolder childHolder;
        boolean isEmpty;
        if (convertView == null) {
            // Inflating against the parent with attachToRoot false applies the parent's layout
            // params to the row without adding it to the parent.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.group_expand_view, parent, false);
            childHolder = new ChildViewHolder(this);
            childHolder.input = (EditText) convertView.findViewById(R.id.url_editor);
            childHolder.saveButton = convertView.findViewById(R.id.common_ok);
            childHolder.selectButton = convertView.findViewById(R.id.url_hint_eye);
            childHolder.removeButton = convertView.findViewById(R.id.url_delete);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        ProbeSettings group = this.groups.get(groupPosition);
        if (TextUtils.isEmpty(group.url)) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }
        // The text is cleared so a recycled editor does not keep another group's URL; the hint
        // then shows instead.
        if (isEmpty) {
            childHolder.input.setHint(R.string.group_name_hint);
            childHolder.input.setText("");
        } else {
            childHolder.input.setText(group.url);
        }
        // The listeners are rebuilt on every bind so each one holds the group now shown, not the
        // group the recycled row held before.
        childHolder.saveButton.setOnClickListener(new SaveClickListener(this, childHolder, group));
        childHolder.selectButton.setOnClickListener(new SelectClickListener(this, group));
        childHolder.removeButton.setOnClickListener(new RemoveClickListener(this, group));
        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows are never selectable as a whole; their buttons take the clicks.
        return false;
    }

    @Override
    public final void onGroupExpanded(int groupPosition) {
        // With several groups open, the last one expanded is the one recorded.
        this.expandedName = this.groups.get(groupPosition).title;
    }

    @Override
    public final void onGroupCollapsed(int groupPosition) {
        ProbeSettings group = this.groups.get(groupPosition);
        // Clears the record only when the collapsing group is the recorded one: expanding A then B
        // records B, and collapsing A afterwards leaves B recorded.
        if (getExpandedName().equals(group.title)) {
            this.expandedName = null;
        }
    }
}
