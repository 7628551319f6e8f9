package com.lorleza.wifiguard.activity;

/**
 * Opens SuspiciousWifiActivity with the scan count and results held in ScanWifiActivity's static
 * fields, read when run() executes. ScanWifiHandler starts it on a new thread after a scan with a
 * non-zero count.
 */
final class ScanSuspiciousTask implements Runnable {
    final ScanWifiHandler handler;
    final ScanWifiActivity activity;

    ScanSuspiciousTask(ScanWifiHandler scanHandler, ScanWifiActivity activity) {
        this.handler = scanHandler;
        this.activity = activity;
    }

    @Override
    public final void run() {
        SuspiciousWifiActivity.start(activity, ScanWifiActivity.scanCount, ScanWifiActivity.scanResults);
    }
}
