/*
 * Runnable posted by LoadMoreScrollListener that calls the fragment's loadShopList.
 */
package com.lorleza.wifiguard.fragment;

final class LoadMoreTask implements Runnable {
	
	final LoadMoreScrollListener scrollListener;

	@Override
	public final void run() {
		scrollListener.fragment.loadShopList();
	}
	LoadMoreTask(LoadMoreScrollListener scrollListener){
		this.scrollListener = scrollListener;
	}
}
