package com.lorleza.wifiguard.activity;

/**
 * Second half of ShopSaveRunnable: on the UI thread it calls loadCategoriesFromCache on the
 * activity held by the runnable that posted it.
 */
final class ShopSaveUiRunnable implements Runnable {
    final ShopSaveRunnable ssr;

    ShopSaveUiRunnable(ShopSaveRunnable ssr) {
        this.ssr = ssr;
    }

    @Override
    public final void run() {
        this.ssr.activity.loadCategoriesFromCache();
    }
}
