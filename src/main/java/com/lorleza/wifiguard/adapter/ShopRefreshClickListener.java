/*
 * Forwards a tap on a shop row's update button to the adapter's refreshListener with that row's
 * position; refreshListener must be set first.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;

final class ShopRefreshClickListener implements View.OnClickListener {

	final RefreshingShopAdapter adapter;
	final int position;

	ShopRefreshClickListener(RefreshingShopAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		adapter.refreshListener.onRefreshShop(position);
	}
}
