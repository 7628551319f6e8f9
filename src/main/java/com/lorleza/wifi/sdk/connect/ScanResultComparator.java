/*
 * Sorts ScanResults by level, highest first: compare(the -70 entry, the -50 entry) gives -50 -
 * (-70) = 20, which puts the -50 entry first.
 */
package com.lorleza.wifi.sdk.connect;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/** Strongest signal first, so an SSID's entry takes its strongest access point. */
final class ScanResultComparator implements Comparator<ScanResult> {

    final WifiConnectManager manager;

    ScanResultComparator(WifiConnectManager manager) {
        this.manager = manager;
    }

    @Override
    public int compare(ScanResult a, ScanResult b) {
        return b.level - a.level;
    }
}
