package com.lorleza.wifiguard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 保存了ListView中代表一个wifi项的View
 * 
 */
final class WifiItemHolder {
	/** 信号图标 */
	public ImageView signal;
	/** 文本 */
	public TextView ssid;
	/** 是否含密码图标 */
	public TextView security;
}
