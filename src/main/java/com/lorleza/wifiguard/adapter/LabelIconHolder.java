package com.lorleza.wifiguard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 封装了一个TextView和一个ImageView
 * 
 */
final class LabelIconHolder {

	/** 文本 */
	public TextView label;
	/** 图标 */
	public ImageView icon;

}
