/*
 * Routes the row actions of the bound-AP list to the activity. Each action arrives with the row's
 * SSID, which is looked up in apMap where the ProbeSettings are needed.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.adapter.GroupActionListener;

/**
 * The bound-AP list's row actions, each naming its SSID: save the alias, remove after confirming,
 * set the password.
 */
final class ApEventListener implements GroupActionListener {
    final ManageBoundApActivity activity;

    ApEventListener(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildSaved(String title, String url) {
        // The second argument, although named url, is what goes to updateApAlias as the new alias.
        activity.updateApAlias(activity.apMap.get(title), url);
    }

    @Override
    public void onGroupRemoved(String title) {
        activity.showConfirmDialog(title);
    }

    @Override
    public void onGroupSelected(String title) {
        // Selecting a row opens the connect dialog for that SSID.
        activity.showConnectDialog(title);
    }
}
