/*
 * Shows the splash_not_login toast. SplashFinishRunnable posts it to the UI thread, and the
 * reference to that runnable held here is not read.
 */
package com.lorleza.wifiguard.activity;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

final class SplashToastRunnable implements Runnable {
    final SplashFinishRunnable sfr;

    SplashToastRunnable(SplashFinishRunnable sfr) {
        this.sfr = sfr;
    }

    @Override
    public final void run() {
        ToastUtil.show(AppContext.getInstance().getResources().getString(R.string.splash_not_login), AppContext.getInstance());
    }
}
