/*
 * Lists shops with name, AP count and logo, reusing each row's views through ShopItemHolder. The
 * logo URL comes from ImageCacheUtil when it has an entry for logoSrc, and from the loader's
 * getImageUrl otherwise. The logo is displayed square at the logo_size dimension. When isNotEmpty
 * rejects logoSrc, the default wifi logo is shown.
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
import com.lorleza.wifiguard.util.ImageCacheUtil;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.List;

/**
 * 用于显示商家列表的Adapter
 * 
 */
public final class ShopListAdapter extends BaseAdapter {

	/**
	 * Must be non-null; getCount reads its size directly.
	 */
	public List<CmdShopList.Data> shops;

	public ShopListAdapter(final List<CmdShopList.Data> shops) {
		super();
		this.shops = shops;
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

		ShopItemHolder holder;

		if (convertView == null) {
			holder = new ShopItemHolder();

			convertView = View.inflate(AppContext.getInstance(),
					R.layout.item_shoplist, null);
			holder.apCount = (TextView) convertView
					.findViewById(R.id.shop_item_ap_count);
			holder.name = (TextView) convertView
					.findViewById(R.id.shop_item_name);
			holder.logo = (ImageView) convertView
					.findViewById(R.id.shop_item_logo);

			convertView.setTag(holder);
		} else {
			holder = (ShopItemHolder) convertView.getTag();
		}

		String logoSrc = shops.get(position).logoSrc;
		String name = shops.get(position).name;
		int totalAp = shops.get(position).totalAp;

		holder.name.setText(name);
		// Counts of zero or below show the red no-AP text; a count of 3 formats shoplist_ap_count
		// in dark green.
		if (totalAp > 0) {
			String format = AppContext.getInstance().getResources()
					.getString(R.string.shoplist_ap_count);
			holder.apCount.setTextColor(AppContext.getInstance().getResources()
					.getColor(R.color.darkgreen));
			holder.apCount.setText(String.format(format, totalAp));
		} else {
			String text = AppContext.getInstance().getResources()
					.getString(R.string.shoplist_no_ap);
			holder.apCount.setTextColor(AppContext.getInstance().getResources()
					.getColor(R.color.red));
			holder.apCount.setText(text);
		}

		if (ToastUtil.isNotEmpty(logoSrc)) {
			int size = AppContext.getInstance().getResources()
					.getDimensionPixelSize(R.dimen.logo_size);
			String cached = ImageCacheUtil.getCachedUrl(logoSrc);
			// A cache entry, such as one written by RefreshingShopAdapter.onState, takes
			// precedence over the loader's URL.
			if (cached == null) {
				com.lorleza.wifiguard.wifi.ImageLoader.getInstance();
				cached = com.lorleza.wifiguard.wifi.ImageLoader.getImageUrl(logoSrc);
			}
			com.lorleza.wifiguard.wifi.ImageLoader.getInstance().display(cached,
					holder.logo, size, size);
		} else {
			holder.logo.setImageResource(R.drawable.ic_wifi_logo);
		}

		return convertView;
	}

}
