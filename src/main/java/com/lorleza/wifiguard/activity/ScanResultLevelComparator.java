/*
 * Orders ScanResult objects by level, higher first. As a raw Comparator it casts both arguments,
 * so anything else throws ClassCastException.
 */
package com.lorleza.wifiguard.activity;

import android.net.wifi.ScanResult;

import java.util.Comparator;

/**
 * Comparator that sorts {@link ScanResult} objects by signal level
 * in descending order (strongest first).
 */
final class ScanResultLevelComparator implements Comparator {

    final BaseActivity activity;

    ScanResultLevelComparator(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        ScanResult result1 = (ScanResult) o1;
        ScanResult result2 = (ScanResult) o2;
        // Example: levels -45 and -70 return -1, so -45 sorts before -70; equal levels return 0.
        if (result1.level > result2.level) {
            return -1;
        }
        if (result1.level == result2.level) {
            return 0;
        }
        if (result1.level < result2.level) {
            return 1;
        }
        return 0;
    }
}
