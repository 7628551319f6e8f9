package com.lorleza.wifiguard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 用于保存商家列表中代表一个商铺名称和信息的View
 * 
 */
final class ShopItemHolder {
	/** 商铺图标 */
	ImageView logo;
	/** AP数量 */
	TextView apCount;
	/** 商铺名称 */
	TextView name;
}
