/*
 * Lists shops with name, AP count, logo, update date and an update button, and renews a shop's
 * logo address when a state event names its shop id. Each bind reads logoLevel from preferences: 1
 * shows the shared group logo and 0 the shop's own logo. Both paths look the URL up in
 * ImageCacheUtil and fall back to the loader. The update button passes the row position to
 * refreshListener, and onState rewrites the cache entry so a later bind loads a new address.
 */
package com.lorleza.wifiguard.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdShopList;
import com.lorleza.wifiguard.listener.IntStateListener;
import com.lorleza.wifiguard.listener.StateDispatcher;
import com.lorleza.wifiguard.util.ImageCacheUtil;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.List;
import java.util.Random;

/**
 * 显示商家及提供刷新图片的Adapter
 * 
 */
public final class RefreshingShopAdapter extends BaseAdapter implements
		IntStateListener {

	/**
	 * Must be set before any update button is tapped, because the click handler calls it without a
	 * null check.
	 */
	public RefreshListener refreshListener;
	/**
	 * Must be non-null, and each entry's date must hold at least ten characters.
	 */
	public List<CmdShopList.Data> shops;

	public RefreshingShopAdapter(List<CmdShopList.Data> shops) {
		super();
		this.shops = shops;
		// Registers with the shared dispatcher so onState receives shop ids.
		StateDispatcher.getInstance().addListener(this);
	}

	@Override
	public final int getCount() {
		return shops.size();
	}

	@Override
	public final Object getItem(int position) {
		return shops.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		ShopRowHolder holder;

		if (convertView == null) {
			convertView = View.inflate(AppContext.getInstance(),
					R.layout.item_shop, null);

			holder = new ShopRowHolder();
			holder.title = (TextView) convertView
					.findViewById(R.id.shop_row_title);
			holder.countLabel = (TextView) convertView
					.findViewById(R.id.shop_row_ap_count);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.shop_item_logo);
			holder.updateButton = (TextView) convertView
					.findViewById(R.id.update_logo_button);
			holder.dateLabel = (TextView) convertView
					.findViewById(R.id.shop_row_logo_update_date);

			convertView.setTag(holder);
		} else {
			holder = (ShopRowHolder) convertView.getTag();
		}

		CmdShopList.Data data = shops.get(position);
		String name = data.name;
		holder.title.setText(name);

		String logoSrc = data.logoSrc;
		int totalAp = data.totalAp;
		int logoLevel = PrefsUtils.getInt(AppContext.getInstance(),
				"logoLevel");
		String groupLogoUrl = PrefsUtils.getString(AppContext.getInstance(),
				"groupLogoUrl", "");
		int logoSize = AppContext.getInstance().getResources()
				.getDimensionPixelSize(R.dimen.logo_size);
		// A logoLevel other than 0 or 1 leaves the logo view as it was last bound.
		if (logoLevel == 1) {
			if (ToastUtil.isNotEmpty(groupLogoUrl)) {
				// The cache maps a source URL to the address to load; on a miss the loader's
				// getImageUrl supplies the address.
				String cached = ImageCacheUtil.getCachedUrl(groupLogoUrl);
				if (cached == null) {
					com.lorleza.wifiguard.wifi.ImageLoader.getInstance();
					cached = com.lorleza.wifiguard.wifi.ImageLoader
							.getImageUrl(groupLogoUrl);
				}
				com.lorleza.wifiguard.wifi.ImageLoader.getInstance().display(cached,
						holder.logo, logoSize, logoSize);
			} else {
				holder.logo.setImageResource(R.drawable.ic_wifi_logo);
			}
		} else if (logoLevel == 0) {
			if (ToastUtil.isNotEmpty(logoSrc)) {
				String cached = ImageCacheUtil.getCachedUrl(logoSrc);
				if (cached == null) {
					com.lorleza.wifiguard.wifi.ImageLoader.getInstance();
					cached = com.lorleza.wifiguard.wifi.ImageLoader
							.getImageUrl(logoSrc);
				}
				com.lorleza.wifiguard.wifi.ImageLoader.getInstance().display(cached,
						holder.logo, logoSize, logoSize);
			} else {
				holder.logo.setImageResource(R.drawable.ic_wifi_logo);
			}
		}

		// Zero or negative counts show the red no-AP text.
		if (totalAp > 0) {
			String format = AppContext.getInstance().getResources()
					.getString(R.string.shoplist_ap_count);
			holder.countLabel.setTextColor(AppContext.getInstance()
					.getResources().getColor(R.color.darkgreen));
			holder.countLabel.setText(String.format(format, totalAp));
		} else {
			String text = AppContext.getInstance().getResources()
					.getString(R.string.shoplist_no_ap);
			holder.countLabel.setTextColor(AppContext.getInstance()
					.getResources().getColor(R.color.red));
			holder.countLabel.setText(text);
		}

		String date = data.date;
		// Keeps the first ten characters of the date and appends the update label.
		holder.dateLabel.setText(date.substring(0, 10) + " " + "更新");

		// A new listener is created on each bind, so a recycled view reports its current position.
		holder.updateButton.setOnClickListener(new ShopRefreshClickListener(
				this, position));

		return convertView;
	}

	/**
	 * Finds the first shop with this id and caches its logo URL plus a random suffix from 0 to
	 * 999, for example src?417. The list is not redrawn here. The new address takes effect at the
	 * next getView, and only under logoLevel 0.
	 */
	@Override
	public final void onState(int shopId) {
		for (int i = 0; i < shops.size(); i++) {
			CmdShopList.Data data = shops.get(i);
			if (shopId == data.shopId) {
				String src = data.logoSrc;
				String tag = data.logoSrc + "?" + new Random().nextInt(1000);
				ImageCacheUtil.putCachedUrl(src, tag);
				break;
			}
		}
	}

}
