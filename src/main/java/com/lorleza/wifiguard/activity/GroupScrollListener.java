/*
 * Endless paging for the list of subordinate groups. When the scroll reaches the last row, a
 * footer is added, the page number goes up and loading starts.
 */
package com.lorleza.wifiguard.activity;

import android.widget.AbsListView;

/**
 * At the end of the subordinate groups, the next page loads under a footer.
 */
final class GroupScrollListener implements AbsListView.OnScrollListener {
    final SubordinateActivity activity;

    GroupScrollListener(SubordinateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: with 20 rows, 5 visible from row 15 gives 20 == 20 and loads the next page. A
        // list of 5 rows shown from row 0 never loads, and hasGroupFooter stops repeat loads while
        // one is running.
        if (firstVisibleItem + visibleItemCount == totalItemCount && firstVisibleItem != 0 && !activity.hasGroupFooter) {
            activity.listView.addFooterView(activity.footerView);
            activity.groupPage++;
            SubordinateActivity.markGroupFooterAdded(activity);
            activity.showGroupLoading();
        }
    }
}
