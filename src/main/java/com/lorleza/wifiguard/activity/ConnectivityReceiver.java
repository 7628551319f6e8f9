/*
 * Connectivity receiver of the bind screen. Every broadcast that finds the network up runs
 * processQueue; a broadcast without a network does nothing, so queued work waits for the next
 * broadcast.
 */
package com.lorleza.wifiguard.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Bind screen: once the network is back, the queued connections and reports go on.
 */
final class ConnectivityReceiver extends BroadcastReceiver {
    final BindApActivity activity;

    ConnectivityReceiver(BindApActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ToastUtil.isNetworkAvailable(context)) {
            activity.processQueue();
        }
    }
}
