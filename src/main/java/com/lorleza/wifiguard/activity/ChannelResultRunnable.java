/*
 * Runs on the UI thread with the connected-device count. It stops the DNS icon's animation, hides
 * the icon, shows the count in the gateway text in its place, and then starts the Wi-Fi password
 * check.
 */
package com.lorleza.wifiguard.activity;

import android.view.View;

import com.lorleza.wifiguard.R;

/**
 * Shows how many other devices share the network, then starts the password check.
 */
final class ChannelResultRunnable implements Runnable {
    final WifiReportActivity activity;
    final int devices;

    ChannelResultRunnable(WifiReportActivity activity, int devices) {
        this.activity = activity;
        this.devices = devices;
    }

    @Override
    public final void run() {
        WifiReportActivity.stopAnimation(activity.dnsIcon);
        activity.dnsIcon.setVisibility(View.GONE);
        activity.gatewayText.setVisibility(View.VISIBLE);
        // This check ends in a number rather than a pass or fail mark, so text takes the icon's
        // place.
        activity.gatewayText.setText(activity.getString(R.string.report_devices, devices));
        WifiReportActivity.startWifiCheck(activity);
    }
}
