/*
 * Holds the views of one Wi-Fi child row, found once when the row is inflated and kept as the
 * row's tag so later binds skip the lookups. getChildView toggles container, otherLabel and
 * expandContainer to choose which row form shows, and releaseWebView reaches storeInfoWeb and
 * storeSeparator through holderCache.
 */
package com.lorleza.wifi.sdk.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifi.sdk.widget.SdWebView;

/**
 * 用于显示wifi列表项组件中的组件缓存器
 */
public final class ViewHolder {
    /**
     * wifi信息条容器组件
     */
    View container;
    /**
     * wifi对应的商家图标
     */
    ImageView storeIcon;
    /**
     * wifi对应的商家名称
     */
    TextView storeName;
    /**
     * wifi的ssid
     */
    TextView ssid;
    /**
     * 信号强度图标
     */
    ImageView signalIcon;
    /**
     * 免费状态
     */
    TextView connTypeText;
    /**
     * 商家信息显示组件的分隔符
     */
    View storeSeparator;
    /**
     * 商家信息显示的容器
     */
    SdWebView storeInfoWeb;
    /**
     * 其他wifi标签
     */
    TextView otherLabel;
    /**
     * 分隔线
     */
    View itemSeparator;
    /**
     * 弱信号展开
     */
    View expandContainer;
    
    final BaseWifiListAdapter adapter;
    
    public ViewHolder(BaseWifiListAdapter adapter){
    	this.adapter=adapter;
    }
}
