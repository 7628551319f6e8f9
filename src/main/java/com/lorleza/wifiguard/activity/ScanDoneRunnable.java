/*
 * Runs on the UI thread after ScanWaitRunnable sees a network: it closes the dialog, starts the
 * Wi-Fi scan, then starts its animations.
 */
package com.lorleza.wifiguard.activity;

final class ScanDoneRunnable implements Runnable {
    final ScanWaitRunnable waiter;

    ScanDoneRunnable(ScanWaitRunnable waiter) {
        this.waiter = waiter;
    }

    @Override
    public final void run() {
        waiter.progressDialog.dismiss();
        waiter.activity.startScan();
        waiter.activity.startAnimations();
    }
}
