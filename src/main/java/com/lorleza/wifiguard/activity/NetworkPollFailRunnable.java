/*
 * Runs on the UI thread after the network poll gives up: it shows the error toast, closes the
 * poll's dialog and finishes the optimize screen.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.util.ToastUtil;

final class NetworkPollFailRunnable implements Runnable {
    final NetworkPollRunnable poller;

    NetworkPollFailRunnable(NetworkPollRunnable poller) {
        this.poller = poller;
    }

    @Override
    public final void run() {
        ToastUtil.showToast(poller.activity.getString(R.string.tv_error), poller.activity);
        poller.dialog.dismiss();
        poller.activity.finish();
    }
}
