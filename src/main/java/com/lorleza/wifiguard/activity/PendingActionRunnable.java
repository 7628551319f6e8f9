/*
 * Runs after the Wi-Fi enable wait and decides whether WifiDisableActivity can hand over to the
 * screen it was opened for.
 */
package com.lorleza.wifiguard.activity;

import android.content.Intent;

/**
 * Once Wi-Fi is on, opens the screen named by "wantToDo" (an activity class name) in place of this
 * one; while it is still off the screen stays.
 */
final class PendingActionRunnable implements Runnable {
    final WifiEnableRunnable waiter;

    PendingActionRunnable(WifiEnableRunnable waiter) {
        this.waiter = waiter;
    }

    @Override
    public final void run() {
        WifiDisableActivity activity = waiter.listener.activity;
        // The dialog is dismissed before the Wi-Fi check, so it closes whether or not Wi-Fi came
        // on.
        waiter.listener.dialog.dismiss();
        if (!activity.wifiManager.isWifiEnabled()) {
            return;
        }
        if (activity.pendingAction != null) {
            // The class name resolves inside this app's package, because the activity is the
            // context. With no pending action, the screen just finishes.
            activity.startActivity(new Intent().setClassName(activity, activity.pendingAction));
        }
        activity.finish();
    }
}
