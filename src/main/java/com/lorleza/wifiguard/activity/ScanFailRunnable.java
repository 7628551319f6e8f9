/*
 * Runs on the UI thread when ScanWaitRunnable gives up. It shows the network error toast, finishes
 * ScanWifiActivity, then closes the dialog, in the same order as NetworkFailRunnable.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

final class ScanFailRunnable implements Runnable {
    final ScanWaitRunnable waiter;

    ScanFailRunnable(ScanWaitRunnable waiter) {
        this.waiter = waiter;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(AppContext.getInstance().getResources()
                .getString(R.string.network_error_tips), waiter.activity);
        waiter.activity.finish();
        waiter.progressDialog.dismiss();
    }
}
