/*
 * Forwards a tap on a child row's delete button to the adapter's listener with the group's title;
 * with no listener set, the tap does nothing.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;

import com.lorleza.wifiguard.model.ProbeSettings;

final class RemoveClickListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final ProbeSettings group;

    RemoveClickListener(GroupAdapter adapter, ProbeSettings group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onGroupRemoved(this.group.title);
        }
    }
}
