/*
 * Callbacks of the password dialog for one SSID, each ending in connectAp with that SSID's
 * settings from apMap. Submit passes the typed password, while retry and the action button reuse
 * the password stored in the activity.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.dialog.PasswordCallback;

/**
 * The password dialog of one SSID: submitting sets the password; retrying tests it again.
 */
final class ConnectPasswordListener implements PasswordCallback {
    final ManageBoundApActivity activity;
    final String apName;

    ConnectPasswordListener(ManageBoundApActivity activity, String apName) {
        this.activity = activity;
        this.apName = apName;
    }

    @Override
    public void onSubmit(String password) {
        activity.connectAp(activity.apMap.get(apName), password);
    }

    @Override
    public void onRetry() {
        activity.connectAp(activity.apMap.get(apName), activity.password);
    }

    @Override
    public void onAction() {
        onRetry();
    }
}
