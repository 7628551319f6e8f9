/*
 * Callback for a shop row's update button, carrying that row's position.
 */
package com.lorleza.wifiguard.adapter;

public interface RefreshListener {
	public void onRefreshShop(int position);
}
