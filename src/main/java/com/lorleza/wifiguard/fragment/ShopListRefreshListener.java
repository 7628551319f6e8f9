/*
 * On a swipe to refresh, resets the paging when an adapter exists, then requests both the group
 * info and the shop list again.
 */
package com.lorleza.wifiguard.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class ShopListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final VerifyCenterFragment fragment;

	@Override
	public final void onRefresh() {
		// With no adapter yet there is no page to reset.
		if (fragment.adapter != null) {
			VerifyCenterFragment.resetShopPage(fragment);
		}
		fragment.loadGroupInfo();
		fragment.loadShopList();
	}

	ShopListRefreshListener(VerifyCenterFragment fragment) {
		this.fragment = fragment;
	}
}
