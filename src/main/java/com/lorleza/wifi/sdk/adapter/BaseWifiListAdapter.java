/*
 * Feeds an ExpandableListView with Wi-Fi networks grouped under string labels. setGroups takes a
 * map of label to list of WifiVo, drops an empty connected or other group, counts weak networks in
 * the connected group and notifies the list. The get* callbacks then resolve group positions by
 * the map's iteration order. In the connected group, weak entries can be folded into one trailing
 * expand row until ExpandWeakListener sets weakSignalCount to Integer.MIN_VALUE. At most one row
 * at a time shows its store page: expandedKey names it, holderCache maps ssid+encryption keys to
 * bound row holders, and showWifiInfo, hideWifiInfo and releaseWebView work through both.
 */
package com.lorleza.wifi.sdk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.BitmapLruCache;
import com.lorleza.wifi.sdk.connect.FontManager;
import com.lorleza.wifi.sdk.connect.StringConfig;
import com.lorleza.wifi.sdk.connect.ThemeConfig;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.util.AppUtils;
import com.lorleza.wifi.sdk.widget.SdWebView;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 该Adapter基类提供分组wifi列表的显示功能
 */
public abstract class BaseWifiListAdapter extends BaseExpandableListAdapter {
    protected Activity activity;
    protected LayoutInflater inflater;
    /** WiFi列表的分组数据, key为分组标签 */
    private LinkedHashMap groupedWifis;

    /** 列表项的组件缓存, key为 {@link WifiVo} ssid + 加密方式 */
    protected HashMap holderCache;
    /**
     * Labels of the connected and other groups, read once from StringConfig; map keys are compared
     * against these exact strings everywhere below.
     */
    protected String connectedGroupKey;
    protected String otherGroupKey;
    /**
     * Set by setGroups to the map size after empty groups are dropped; every position check tests
     * against it rather than the map.
     */
    private int groupCount;

    /** 是否展示商家图标 */
    private boolean showStoreIcons;

    /**
     * Three states: 0 means nothing is folded, a positive n means n weak rows of the connected
     * group sit behind one expand row, and Integer.MIN_VALUE means the user expanded them, which
     * setGroups keeps across refreshes.
     */
    public int weakSignalCount = 0;

    /** Set to 0 on each refresh; no row reads it. */
    public int selectedPosition;

    protected Resources resources;

    /**
     * With a null activity only showStoreIcons is set; inflater, resources, the group keys and
     * holderCache stay null, and the view and key methods dereference them.
     */
    public BaseWifiListAdapter(Activity activity, boolean showStoreIcons) {
        if (activity != null) {
            this.activity = activity;
            inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            resources = this.activity.getResources();
            connectedGroupKey = StringConfig.getInstance().wifiListFreeLabel;
            otherGroupKey = StringConfig.getInstance().wifiListOtherLabel;
            // Read once here, so the dealCurrent check in getChildView compares against the SSID
            // current when the adapter was built.
            currentSsid = AppUtils.getCurrentSsid();
            holderCache = new HashMap();
        }
        this.showStoreIcons = showStoreIcons;
    }

    private String currentSsid;
    /**
     * Key of the single row whose store page is open, or null; set by showWifiInfo and cleared
     * only by releaseWebView.
     */
    protected String expandedKey;

    /**
     * Closes the open store page; if no holder is cached under expandedKey, releaseWebView leaves
     * it set.
     */
    public final void clearExpanded() {
        if (!TextUtils.isEmpty(expandedKey)) {
            releaseWebView(expandedKey);
        }
    }

    /**
     * 显示指定的wifi列表项的商家信息，注意，一个列表项只可以同时显示一个商家信息
     */
    public final void showWifiInfo(WifiVo wifiVo) {
        if (wifiVo != null) {
            String key = buildWifiKey(wifiVo);
            // The old row is released first because releaseWebView hides its web view and resets
            // expandedKey; calling again with the same wifi reloads its page from scratch.
            if (!TextUtils.isEmpty(expandedKey)) {
                // 隐藏当前已经展开的商家, 显示新的
                releaseWebView(expandedKey);
            }
            // 释放之后再显示新的
            ViewHolder holder = (ViewHolder) holderCache.get(key);
            // If no row has been bound under this key, nothing is shown and expandedKey is not set
            // to it.
            if (holder != null) {
                if (AppUtils.isNotEmpty(wifiVo.storeInfoUrl)) {
                    applyInfoBarLayout(wifiVo, holder);
                    holder.storeInfoWeb.loadUrl(wifiVo.storeInfoUrl);
                    holder.storeInfoWeb.setVisibility(View.VISIBLE);
                } else {
                    holder.storeInfoWeb.setVisibility(View.GONE);
                }

                holder.storeSeparator.setVisibility(View.VISIBLE);

                // Recording the key lets getChildView restore the open page when this row is bound
                // again after scrolling.
                expandedKey = key;
            }
        }
    }

    /**
     * 隐藏指定wifi的商家信息
     */
    public final void hideWifiInfo(WifiVo wifiVo) {
        if (wifiVo != null) {
            String key = buildWifiKey(wifiVo);
            // Only the row that is currently open is released; any other wifi is ignored.
            if (!TextUtils.isEmpty(expandedKey) && expandedKey.equals(key)) {
                releaseWebView(key);
            }
        }
    }

    /**
     * 设置列表的展现数据，传入的对象为Wifi列表按照一定规则分组之后的结果
     */
    @SuppressWarnings("unchecked")
    public final void setGroups(LinkedHashMap wifiMap) {
        // The caller's map is kept and changed in place: empty connected or other groups are
        // removed from it below.
        groupedWifis = wifiMap;
        // A null map empties the list and resets the weak count, which also undoes an earlier
        // expand.
        if (groupedWifis == null) {
            groupCount = 0;
            weakSignalCount = 0;
            notifyDataSetChanged();
            return;
        }

        // 如果在“已经连接WiFi”或“其他WiFi”内为空，就把对应的标签去掉，不显示
        if (groupedWifis.get(connectedGroupKey) == null || ((List<WifiVo>) groupedWifis.get(connectedGroupKey)).size() == 0) {
            groupedWifis.remove(connectedGroupKey);
        }
        if (groupedWifis.get(otherGroupKey) == null || ((List<WifiVo>) groupedWifis.get(otherGroupKey)).size() == 0) {
            groupedWifis.remove(otherGroupKey);
        }

        // Counted after removal, so a dropped group takes no position; any other empty group stays
        // and shows a header with no rows.
        groupCount = groupedWifis.size();

        // 若弱化列表未展开，则统计弱WiFi的数量
        if (weakSignalCount != Integer.MIN_VALUE) {
            // Skipped while weakSignalCount is Integer.MIN_VALUE, so once expanded the weak rows
            // stay expanded on later refreshes.
            weakSignalCount = 0;

            List<WifiVo> wifis = (List<WifiVo>) groupedWifis.get(connectedGroupKey);
            if (wifis != null) {
                for (int i = 0; i < wifis.size(); i++) {
                    // Strictly below -65 counts as weak: level -70 counts, -65 does not.
                    if (wifis.get(i).level < -65) {
                        weakSignalCount++;
                    }
                }
                // Folding every row would leave only the expand row, so then nothing is folded;
                // e.g. 3 of 3 weak gives 0, 2 of 3 weak gives 2.
                if (weakSignalCount == wifis.size()) { // 如果全都是弱信号，则不进行弱化显示
                    weakSignalCount = 0;
                }
            }
        }

        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (groupedWifis != null && groupPosition < groupCount) {
            // Group positions follow the map's key order; the key array is rebuilt on every call.
            String groupKey = (String) groupedWifis.keySet().toArray()[groupPosition];
            List<WifiVo> list = (List<WifiVo>) groupedWifis.get(groupKey);
            if (list != null && childPosition < list.size()) {
                return list.get(childPosition);
            }
        }
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * 依据ssid和加密方式合成唯一的key,其他辅助字段不参与计算
     */
    private static String buildWifiKey(WifiVo wifiVo) {
        if (wifiVo == null) {
            return null;
        } else {
            // Plain concatenation with no separator; a null field becomes the text null under Java
            // string rules.
            return wifiVo.ssid + wifiVo.encryption;
        }
    }

    public int getGroupCount() {
        return groupCount;
    }

    @SuppressWarnings("unchecked")
    public int getChildrenCount(int groupPosition) {
        if (groupedWifis != null && groupPosition < groupCount) {
            String groupKey = (String) groupedWifis.keySet().toArray()[groupPosition];

            if (groupKey != null) {
                List<WifiVo> list = (List<WifiVo>) groupedWifis.get(groupKey);
                if (list != null) {
                    // With weak rows folded the connected group reports size minus weak plus one
                    // expand row: 5 entries with 2 weak give 5 - 2 + 1 = 4 rows, the last one
                    // being the expand row. Other groups, and the expanded state (MIN_VALUE is not
                    // positive), report the full size.
                    if (weakSignalCount > 0 && connectedGroupKey.equals(groupKey)) {
                        return list.size() - weakSignalCount + 1;
                    } else {
                        return list.size();
                    }
                }
            }
        }
        return 0;
    }

    public Object getGroup(int groupPosition) {
        if (groupedWifis != null && groupPosition < groupCount) {
            return groupedWifis.keySet().toArray()[groupPosition];
        }

        return null;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View groupView, ViewGroup parent) {
        if (groupView == null) {
            groupView = inflater.inflate(R.layout.lorleza_sdk_listview_group_item, parent, false);
        }

        if (groupedWifis != null && groupPosition < groupCount) {
            TextView groupTitle = (TextView) groupView.findViewById(R.id.tv_group_title);

            String groupKey = (String) groupedWifis.keySet().toArray()[groupPosition];
            // When the connected group is absent the other group takes a fallback title from
            // resources; the safe-icon check below compares that substituted text.
            if (otherGroupKey.equals(groupKey)) {
                if (groupedWifis.get(connectedGroupKey) == null ||
                        ((List<?>) groupedWifis.get(connectedGroupKey)).size() == 0) {
                    // 没有“已经连接WiFi”分组时，“其他WiFi”分组改用另一个标题
                    groupKey = activity.getString(R.string.lorleza_sdk_label_wifi_list_other);
                }
            }

            groupTitle.setText(groupKey);

            ImageView imageSafe = (ImageView) groupView.findViewById(R.id.iv_icon_safe);
            // The safe icon shows only on the connected group and only when safeIconResId is not
            // -1; a value of 0 shows the view without setting a new image.
            if (connectedGroupKey != null && connectedGroupKey.equals(groupKey) && ThemeConfig
                    .getInstance().safeIconResId != -1) {
                if (ThemeConfig.getInstance().safeIconResId != 0) {
                    imageSafe.setImageResource(ThemeConfig.getInstance().safeIconResId);
                    imageSafe.setVisibility(View.VISIBLE);
                } else {
                    imageSafe.setVisibility(View.VISIBLE);
                }
            } else {
                imageSafe.setVisibility(View.GONE);
            }
        }

        return groupView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @SuppressWarnings("unchecked")
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View childView,
                                   ViewGroup parent) {

        final ViewHolder holder; // wifi列表项的组件视图缓存支持
        // New rows get a holder stored as the view tag; recycled rows reuse theirs, so each branch
        // below sets the visibility of the views it relies on.
        if (childView == null) {
            childView = inflater.inflate(R.layout.lorleza_sdk_listview_child_item, parent, false);

            holder = new ViewHolder(this);
            holder.container = childView.findViewById(R.id.vg_wifi_item);
            holder.storeIcon = (ImageView) childView.findViewById(R.id.iv_icon_store);
            holder.storeName = (TextView) childView.findViewById(R.id.tv_store_name);
            holder.ssid = (TextView) childView.findViewById(R.id.tv_ssid);
            holder.signalIcon = (ImageView) childView.findViewById(R.id.iv_signal_level);
            holder.connTypeText = (TextView) childView.findViewById(R.id.tv_conn_type);
            holder.storeSeparator = childView.findViewById(R.id.view_separator_store);
            holder.storeInfoWeb = (SdWebView) childView.findViewById(R.id.wv_store_info);
            holder.otherLabel = (TextView) childView.findViewById(R.id.tv_other_label);
            holder.itemSeparator = childView.findViewById(R.id.view_separator_item);
            holder.expandContainer = childView.findViewById(R.id.container_expand);
            childView.setTag(holder);
        } else {
            holder = (ViewHolder) childView.getTag();
        }

        // 当前分组的key
        String groupKey = (String) groupedWifis.keySet().toArray()[groupPosition];
        // The last row of a folded connected group is the expand row; rows before it map straight
        // to list indices, so they show the first size minus weak entries of the list.
        if (weakSignalCount > 0 && connectedGroupKey.equals(groupKey) && childPosition == getChildrenCount(groupPosition) - 1) {
            holder.container.setVisibility(View.GONE);
            holder.expandContainer.setVisibility(View.VISIBLE);
            holder.expandContainer.setOnClickListener(new ExpandWeakListener(this));
        } else {
            holder.expandContainer.setVisibility(View.GONE);
            List<WifiVo> list = null;
            if (groupedWifis != null) {
                list = (List<WifiVo>) groupedWifis.get(groupKey);
            }

            // Positions past the list end get a blank row: store icon hidden, name and SSID
            // emptied.
            if (list == null || childPosition >= list.size()) {
                holder.storeIcon.setVisibility(View.GONE);
                holder.storeName.setText("");
                holder.ssid.setText("");
            } else {
                WifiVo wifiVo = list.get(childPosition);
                if (wifiVo != null) {
                    final String key = buildWifiKey(wifiVo);

                    // 点击与长按wifi信息条
                    View wifiInfoBar = childView.findViewById(R.id.view_wifi_info_bar);
                    // Listeners are recreated on every bind so they capture this row's wifi,
                    // holder and key, not those of the row the view was recycled from.
                    wifiInfoBar.setOnClickListener(new WifiItemClickListener(this, wifiVo, holder, key));
                    wifiInfoBar.setOnLongClickListener(new WifiItemLongClickListener(this, wifiVo, holder));

                    // 没有信号和信号图标且ssid为当前ssid时，只显示标签
                    boolean dealCurrent = (!(wifiVo.level != 0 || wifiVo.signalIcon != 0 || !wifiVo.ssid.equals(currentSsid)));
                    // ssid is read only when level and signalIcon are both 0, so only such
                    // entries need a non-null ssid.
                    if (dealCurrent) {
                        // dealCurrent holds only for an entry with level 0, signalIcon 0 and the
                        // captured current SSID; such a row shows just that SSID in otherLabel
                        // instead of the container.
                        holder.otherLabel.setVisibility(View.VISIBLE);
                        holder.container.setVisibility(View.GONE);
                        holder.otherLabel.setText(currentSsid);
                        if (AppUtils.isNotEmpty("")) {
                            Typeface typeface = FontManager.getInstance().getTypeface("");
                            if (typeface != null) {
                                holder.otherLabel.setTypeface(typeface);
                            }
                        }
                    } else {
                        holder.otherLabel.setVisibility(View.GONE);
                        holder.container.setVisibility(View.VISIBLE);

                        // 设置SSID
                        holder.ssid.setText(wifiVo.ssid);

                        // 设置强度图标
                        if (wifiVo.signalIcon <= 0) {
                            holder.signalIcon.setVisibility(View.GONE);
                        } else {
                            holder.signalIcon.setImageResource(wifiVo.signalIcon);
                            holder.signalIcon.setVisibility(View.VISIBLE);
                        }

                        // 设置商家名称,如果商家名称为空，就把SSID字体调大
                        if (AppUtils.isNotEmpty(wifiVo.storeName)) {
                            // 商家名称
                            holder.storeName.setText(wifiVo.storeName);
                            // With a store name the SSID uses the small size and SSID colour;
                            // without one the SSID takes the store-name colour and the medium
                            // size.
                            holder.storeName.setVisibility(View.VISIBLE);
                            holder.ssid.setTextColor(resources.getColor(R.color.lorleza_sdk_label_wifi_ssid));
                            holder.ssid.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimensionPixelSize(R.dimen.lorleza_sdk_font_size_small));
                        } else {
                            // 清除商家名称
                            holder.storeName.setVisibility(View.GONE);
                            // 把ssid字体调大
                            holder.ssid.setTextColor(resources.getColor(R.color.lorleza_sdk_label_store_name));
                            holder.ssid.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                                    resources.getDimensionPixelSize(R.dimen.lorleza_sdk_font_size_medium));
                        }

                        // 设置商家图标
                        holder.storeIcon.setTag(""); // 清空Tag
                        // Store icons appear only when enabled at construction and only in the
                        // connected group; without an icon URL the default store drawable is
                        // shown.
                        if (showStoreIcons && connectedGroupKey.equals(groupKey)) {
                            holder.storeIcon.setVisibility(View.VISIBLE);
                            if (AppUtils.isNotEmpty(wifiVo.storeIconUrl)) {
                                int iconSize = activity.getResources().getDimensionPixelSize(
                                        R.dimen.lorleza_sdk_icon_store_width_height);
                                String logoUrl = AppUtils.buildImageUrl(wifiVo.storeIconUrl);
                                BitmapLruCache.getInstance().displayImage(logoUrl, holder.storeIcon, iconSize,
                                        iconSize, R.drawable.lorleza_sdk_icon_default_store);
                            } else {
                                holder.storeIcon.setImageResource(R.drawable.lorleza_sdk_icon_default_store);
                            }
                        } else {
                            holder.storeIcon.setVisibility(View.GONE);
                        }

                        // 只有免费wifi的信号图标才显示连接类型
                        int connTypeId = wifiVo.signalIcon;

                        // The connection type label follows the signal icon: it shows only when
                        // signalIcon is one of the four free-signal drawables.
                        if (connTypeId != R.drawable.lorleza_sdk_icon_signal_free_4 &&
                                connTypeId != R.drawable.lorleza_sdk_icon_signal_free_3 &&
                                connTypeId != R.drawable.lorleza_sdk_icon_signal_free_2 &&
                                connTypeId != R.drawable.lorleza_sdk_icon_signal_free_1) {
                            holder.connTypeText.setVisibility(View.GONE);
                        } else {
                            holder.connTypeText.setVisibility(View.VISIBLE);
                        }

                        if (childPosition == list.size() - 1) {
                            holder.itemSeparator.setVisibility(View.GONE);
                        } else {
                            holder.itemSeparator.setVisibility(View.VISIBLE);
                        }
                    }

                    // 设置商家信息
                    if (!TextUtils.isEmpty(expandedKey) && expandedKey.equals(key)) {
                        // 设置WiFi信息条的样式
                        if (AppUtils.isNotEmpty(wifiVo.storeInfoUrl)) {
                            // The open row reloads storeInfoUrl each time it is bound; every other
                            // row has its web view hidden.
                            applyInfoBarLayout(wifiVo, holder);

                            holder.storeInfoWeb.loadUrl(wifiVo.storeInfoUrl);
                            setWebViewVisible(holder.storeInfoWeb, true);
                        } else {
                            setWebViewVisible(holder.storeInfoWeb, false);
                        }
                    } else {
                        setWebViewVisible(holder.storeInfoWeb, false);
                    }

                    // Only rows holding a wifi are cached; a later bind of the same key replaces
                    // the holder that showWifiInfo and releaseWebView will reach.
                    holderCache.put(key, holder);
                }
            }
        }

        return childView;
    }

    @SuppressWarnings("deprecation")
    private void applyInfoBarLayout(WifiVo wifiVo, ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.storeInfoWeb.getLayoutParams();

        // Width is the screen less twice the right padding. Example: screen 1080 with padding 30
        // gives 1020; adSize 0 then gives height 612 (0.6), adSize 1 gives 306 (0.3), and any
        // other adSize leaves height 0.
        int windowWidth = AppUtils.getScreenWidth(resources) - resources.getDimensionPixelSize(
                R.dimen.lorleza_sdk_wifi_info_bar_padding_right) * 2;
        int windowHeight = 0;

        switch (wifiVo.adSize) {
            case 0:
                windowHeight = (int) (windowWidth * 0.6f);
                break;

            case 1:
                windowHeight = (int) (windowWidth * 0.3f);
                break;

            default:
                break;
        }

        params.width = windowWidth;
        params.height = windowHeight;

        holder.storeInfoWeb.setLayoutParams(params);
    }

    static void setWebViewVisible(SdWebView webView, boolean v) {
        if (v) {
            webView.setVisibility(View.VISIBLE);
        } else {
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the web view and separator of the row cached under key, clears history and cache,
     * blanks the page with about:blank and pauses its timers.
     */
    void releaseWebView(String key) {
        if (!TextUtils.isEmpty(key)) {
            ViewHolder holder = (ViewHolder) holderCache.get(key);
            if (holder != null) {
                holder.storeInfoWeb.setVisibility(View.GONE);
                holder.storeSeparator.setVisibility(View.GONE);
                holder.storeInfoWeb.clearHistory();
                holder.storeInfoWeb.clearCache(true);
                holder.storeInfoWeb.loadUrl("about:blank");
                holder.storeInfoWeb.freeMemory();
                holder.storeInfoWeb.pauseTimers();
                // Reset only when a holder is found; an unknown key leaves expandedKey unchanged.
                expandedKey = null;
            }
        }
    }
}
