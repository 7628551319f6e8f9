/*
 * Runs after a shop is created: it shows the message carried in SimpleResult, then closes
 * ShopDetailActivity. The toast uses the application context, so it stays on screen after finish.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.SimpleResult;
import com.lorleza.wifiguard.util.ToastUtil;

final class ShopCreatedRunnable implements Runnable {
    final ShopDetailActivity activity;
    final SimpleResult result;

    ShopCreatedRunnable(ShopDetailActivity activity, SimpleResult result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public final void run() {
        ToastUtil.show(this.result.msg, AppContext.getInstance());
        // RESULT_OK must be set before finish() for the caller to receive it.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
