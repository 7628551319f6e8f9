/*
 * Saves shop categories and then reloads them from the cache on the UI thread. It sleeps the
 * calling thread 100 ms, calls saveCategories and marks saveToSQLite in preferences. It then
 * sleeps again and posts ShopSaveUiRunnable through runOnUiThread.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.PrefsUtils;

final class ShopSaveRunnable implements Runnable {
    final ShopDetailActivity activity;

    ShopSaveRunnable(ShopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        SystemClock.sleep(100);
        this.activity.saveCategories();
        // The flag is set only after saveCategories returns.
        PrefsUtils.put(AppContext.getInstance(), "saveToSQLite", true);
        SystemClock.sleep(100);
        this.activity.runOnUiThread(new ShopSaveUiRunnable(this));
    }
}
