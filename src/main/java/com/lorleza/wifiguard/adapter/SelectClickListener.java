/*
 * Forwards a tap on a child row's select button to the adapter's listener as a selection of the
 * group's title, the same call the secure indicator makes.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;

import com.lorleza.wifiguard.model.ProbeSettings;

final class SelectClickListener implements View.OnClickListener {
    final GroupAdapter adapter;
    final ProbeSettings group;

    SelectClickListener(GroupAdapter adapter, ProbeSettings group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public final void onClick(View v) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onGroupSelected(this.group.title);
        }
    }
}
