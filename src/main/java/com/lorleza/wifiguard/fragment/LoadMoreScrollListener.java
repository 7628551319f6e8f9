/*
 * Scroll listener that pages in more shops when the list is scrolled to its last item. It shows a
 * footer, advances the fragment's page counter and, two seconds later, has LoadMoreTask load the
 * next page.
 */
package com.lorleza.wifiguard.fragment;

import android.widget.AbsListView;

final class LoadMoreScrollListener implements AbsListView.OnScrollListener {
	final VerifyCenterFragment fragment;

	@Override
	public final void onScrollStateChanged(AbsListView view,
			int scrollState) {}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last item is visible and the list is not at the top, e.g. first 5, visible
		// 10, total 15.
		if ((firstVisibleItem + visibleItemCount == totalItemCount) && firstVisibleItem != 0) {
			if (!fragment.footerAdded) {
				fragment.listView.addFooterView(fragment.footerView);
				fragment.shopPage++;
				VerifyCenterFragment.markFooterAdded(fragment);
				fragment.listView.postDelayed(new LoadMoreTask(this), 2000);
			}
		}
	}

	LoadMoreScrollListener(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}

}
