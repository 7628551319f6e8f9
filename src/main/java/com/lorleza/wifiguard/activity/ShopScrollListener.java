/*
 * Pages through a subordinate group's shop list: when the last row comes into view, a footer is
 * shown and the next shop page is requested, but only while no footer is already up.
 */
package com.lorleza.wifiguard.activity;

import android.widget.AbsListView;

/**
 * At the end of a subordinate group's shops, the next page loads under a footer.
 */
final class ShopScrollListener implements AbsListView.OnScrollListener {
    final SubordinateActivity activity;

    ShopScrollListener(SubordinateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Needs the last row visible and the list scrolled off its top: with 5 rows all on screen,
        // 0 + 5 == 5 but firstVisibleItem is 0, so nothing loads; hasShopFooter stops repeat
        // requests.
        if (firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != 0 && !activity.hasShopFooter) {
            activity.dialogListView.addFooterView(activity.footerView);
            // Bumped before loadShopPage is called.
            activity.shopPage++;
            SubordinateActivity.markShopFooterAdded(activity);
            SubordinateActivity.loadShopPage(activity, activity.groupId);
        }
    }
}
