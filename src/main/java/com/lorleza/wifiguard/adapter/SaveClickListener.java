/*
 * Forwards a tap on a child row's save button with the group's title and the editor text as it
 * stands at click time.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;

import com.lorleza.wifiguard.model.ProbeSettings;

final class SaveClickListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final ChildViewHolder holder;
    final ProbeSettings group;

    SaveClickListener(GroupAdapter adapter, ChildViewHolder childViewHolder, ProbeSettings group) {
        this.adapter = adapter;
        this.holder = childViewHolder;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            // Trimmed, so "  a.b  " is reported as "a.b" and blank input becomes an empty string.
            this.adapter.listener.onChildSaved(this.group.title, this.holder.input.getText().toString().trim());
        }
    }
}
