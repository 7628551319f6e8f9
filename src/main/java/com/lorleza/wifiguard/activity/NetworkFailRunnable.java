/*
 * Runs on the UI thread after NetworkWaitRunnable gives up: it shows the network error toast,
 * finishes the activity, then dismisses the wait dialog.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

final class NetworkFailRunnable implements Runnable {
    final NetworkWaitRunnable waiter;

    NetworkFailRunnable(NetworkWaitRunnable waiter) {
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
