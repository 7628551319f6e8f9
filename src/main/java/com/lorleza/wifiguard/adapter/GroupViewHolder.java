/*
 * Caches the title, URL, port count, arrow, indicator and divider views of one GroupAdapter group
 * row, stored in its tag.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;
import android.widget.TextView;

public final class GroupViewHolder {
    public TextView arrow;
    final GroupAdapter adapter;
    public TextView countText;
    public View divider;
    public View indicator;
    public TextView subtitle;
    public TextView title;

    public GroupViewHolder(GroupAdapter adapter) {
        this.adapter = adapter;
    }
}
