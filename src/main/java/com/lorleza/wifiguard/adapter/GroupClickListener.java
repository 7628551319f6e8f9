/*
 * Forwards a tap on a secure group's indicator to the adapter's listener as a selection of that
 * group's title.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;

import com.lorleza.wifiguard.model.ProbeSettings;

final class GroupClickListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final ProbeSettings group;

    GroupClickListener(GroupAdapter adapter, ProbeSettings group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time; with none set the tap is dropped.
        if (this.adapter.listener != null) {
            this.adapter.listener.onGroupSelected(this.group.title);
        }
    }
}
