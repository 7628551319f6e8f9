package com.lorleza.wifiguard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 显示商家Logo图片及提供刷新功能的ListView View对应的Holder
 * 
 * @see com.lorleza.wifiguard.adapter.RefreshingShopAdapter
 * 
 */
final class ShopRowHolder {

	/** 商铺名称 */
	public TextView title;
	/** AP数量和文字 */
	public TextView countLabel;
	/** 商家或集团的图标 */
	public ImageView logo;
	/** 手动更新图片的按钮 */
	public TextView updateButton;
	/** 更新日期 */
	public TextView dateLabel;

}
