/*
 * Refreshes the shared scan state of ScanWifiActivity. It clears the count and the result list,
 * requests a scan, filters the results through removeEmptySsid, stores them, and counts those
 * whose security level is 0.
 */
package com.lorleza.wifiguard.activity;

import android.net.wifi.ScanResult;

import com.lorleza.wifiguard.util.ToastUtil;

import java.util.ArrayList;

final class WifiScanRunnable implements Runnable {
    final ScanWifiActivity activity;

    WifiScanRunnable(ScanWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ScanWifiActivity.resetScanCount();
        ScanWifiActivity.scanResults.clear();
        // startScan only requests a scan, so getScanResults right after it returns the latest
        // results WifiManager already holds.
        activity.mWifiManager.startScan();
        ArrayList<ScanResult> resultList =
                (ArrayList<ScanResult>) activity.mWifiManager.getScanResults();
        ScanWifiActivity.removeEmptySsid(resultList);
        // scanResults receives the list without hidden networks.
        ScanWifiActivity.scanResults.addAll(resultList);
        int count = resultList.size();
        for (int i = 0; i < count; i++) {
            if (ToastUtil.getSecurityLevel(resultList.get(i).capabilities) == 0) {
                ScanWifiActivity.scanCount++;
            }
        }
    }
}
