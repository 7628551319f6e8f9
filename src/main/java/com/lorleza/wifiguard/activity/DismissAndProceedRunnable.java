/*
 * Runs on the UI thread after NetworkWaitRunnable sees a network: it closes the wait dialog, then
 * starts the safety check.
 */
package com.lorleza.wifiguard.activity;

final class DismissAndProceedRunnable implements Runnable {
    final NetworkWaitRunnable waiter;

    DismissAndProceedRunnable(NetworkWaitRunnable waiter) {
        this.waiter = waiter;
    }

    @Override
    public final void run() {
        waiter.progressDialog.dismiss();
        SafeCheckActivity.startCheck(waiter.activity);
    }
}
