/*
 * Caches the URL editor and the save, select and remove buttons of one GroupAdapter child row,
 * stored as that row view's tag.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;
import android.widget.EditText;

final class ChildViewHolder {
    final GroupAdapter adapter;
    public EditText input;
    public View removeButton;
    public View saveButton;
    public View selectButton;

    ChildViewHolder(GroupAdapter adapter) {
        this.adapter = adapter;
    }
}
