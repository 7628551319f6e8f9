/*
 * Applies the outcome of a connect attempt on the UI thread.
 */
package com.lorleza.wifiguard.activity;

final class ConnectResultRunnable implements Runnable {
    final ConnectApThread parent;
    final int result;

    ConnectResultRunnable(ConnectApThread parent, int result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public void run() {
        // A result of -1 means the connect failed: the entry becomes type 9, the list is redrawn,
        // and the head of connectQueue is dropped so the next entry is processed. Any other id
        // marks the entry type 2.
        if (result == -1) {
            parent.apInfo.type = 9;
            parent.activity.refreshList();
            parent.activity.connectQueue.poll();
            parent.activity.processQueue();
            return;
        }
        parent.apInfo.type = 2;
    }
}
