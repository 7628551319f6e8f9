/*
 * UI-thread step of the Wi-Fi report that shows the scan result's details and then starts the
 * diagnosis.
 */
package com.lorleza.wifiguard.activity;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * Shows the connected access point's signal, security, link speed and channel, then starts the
 * diagnosis. Without a connected access point the report closes with the network error.
 */
final class ScanShowRunnable implements Runnable {
    final ScanRunnable scanner;

    ScanShowRunnable(ScanRunnable scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void run() {
        WifiReportActivity activity = scanner.activity;
        // The dialog is dismissed before the null check, so it closes on both paths.
        activity.progressDialog.dismiss();
        ScanResult result = activity.scanResult;
        if (result == null) {
            ToastUtil.showToast(activity.getString(R.string.network_error_tips), activity);
            activity.finish();
            return;
        }
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        activity.signalText.setText(activity.getString(R.string.report_signal, result.level));
        // getSecurityLevel turns the capabilities string into an index into the wifi_security
        // string array.
        activity.securityText.setText(activity.getResources().getStringArray(R.array.wifi_security)[ToastUtil.getSecurityLevel(result.capabilities)]);
        activity.speedText.setText(activity.getString(R.string.report_link_speed, wifiManager.getConnectionInfo().getLinkSpeed()));
        // The channel is derived from the frequency. For example, 2437 MHz gives (2437 - 2407) / 5
        // = 6, and 5180 MHz gives (5180 - 5000) / 5 = 36.
        activity.channelText.setText(activity.getString(R.string.report_channel, (result.frequency - (result.frequency < 5000 ? 2407 : 5000)) / 5));
        // The diagnosis starts only after the details are shown. The null path returns before
        // reaching it.
        WifiReportActivity.startDiagnosis(activity);
    }
}
