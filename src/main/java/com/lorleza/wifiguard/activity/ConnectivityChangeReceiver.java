/*
 * Connectivity broadcasts for the connection test. Each one is ignored unless the activity's
 * connection state is 4 and the network is reported up; then the password is sent through
 * submitPassword.
 */
package com.lorleza.wifiguard.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Connection test of the bound-AP screen: once the device is logged in on the AP (state 4) and
 * the network is up, the password is submitted.
 */
final class ConnectivityChangeReceiver extends BroadcastReceiver {
    final ManageBoundApActivity activity;

    ConnectivityChangeReceiver(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts can repeat, so every one that finds state 4 and a network submits again
        // unless submitPassword moves the state on.
        if (activity.connectState == 4 && ToastUtil.isNetworkAvailable(context)) {
            ManageBoundApActivity.submitPassword(activity);
        }
    }
}
