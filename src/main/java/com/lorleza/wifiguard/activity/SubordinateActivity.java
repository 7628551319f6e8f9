/*
 * Lists the user's subordinate groups and, when one is tapped, shows a dialog listing that group's
 * shops; both lists are fetched page by page. initViews calls showGroupLoading, which posts the
 * request for groupPage, and handleGroupResult builds or refills the group adapter. onItemClick
 * resets the shop paging state and posts requestShops. handleShopListResult creates the InfoDialog
 * on the first non-empty page and appends later pages to shopAdapter. One footerView is shared by
 * both lists. The hasGroupFooter and hasShopFooter flags are set by the mark helpers and cleared
 * when a page arrives and the footer is removed.
 */
package com.lorleza.wifiguard.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.ShopListAdapter;
import com.lorleza.wifiguard.adapter.SubordinateGroupAdapter;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdShopList;
import com.lorleza.wifiguard.cmdws.CmdSubordinateGroup;
import com.lorleza.wifiguard.cmdws.CmdSubordinateGroup.SubordinateGroupInfo;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.dialog.InfoDialog;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.List;

public class SubordinateActivity extends BaseActivity implements
        AdapterView.OnItemClickListener {

    ListView listView;
    List<SubordinateGroupInfo> groupList;

    boolean hasGroupFooter;
    boolean hasShopFooter;
    int groupId;
    /**
     * Both page counters start at 1; shopPage goes back to 1 on every group tap.
     */
    int groupPage = 1;
    int shopPage = 1;

    /**
     * True from a group tap until that group's first non-empty page arrives; it decides whether
     * the shop dialog must be created.
     */
    boolean firstPage;
    String groupName;
    /**
     * Inflated once in initViews and used as the footer of both the group list and the dialog's
     * shop list.
     */
    View footerView;

    /**
     * Created in handleShopListResult on the first page, together with dialogTitle and
     * dialogListView.
     */
    InfoDialog shopDialog;
    TextView dialogTitle;
    ListView dialogListView;

    ProgressDialog shopLoadingDialog;
    ProgressDialog groupLoadingDialog;
    SubordinateGroupAdapter groupAdapter;
    ShopListAdapter shopAdapter;

    /**
     * Static entry point to the private requestShops; it posts with the current shopPage.
     */
    static void loadShopPage(SubordinateActivity activity, int groupId) {
        activity.requestShops(groupId);
    }

    /**
     * Records that the footer is on the group list and always returns true.
     */
    static boolean markGroupFooterAdded(SubordinateActivity activity) {
        activity.hasGroupFooter = true;
        return true;
    }

    /**
     * Records that the footer is on the dialog's shop list and always returns true.
     */
    static boolean markShopFooterAdded(SubordinateActivity activity) {
        activity.hasShopFooter = true;
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);
        listView = (ListView) this.findViewById(R.id.list_subordinate);
        footerView = View
                .inflate(AppContext.getInstance(), R.layout.layout_more_subordinate_list, null);
        // This shows the loading dialog and also posts the first group request.
        showGroupLoading();

        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new GroupScrollListener(this));
    }

    /**
     * The params are serialized with JsonParser.toJson before posting: the stored access token
     * (empty string if none), groupId and the current shopPage.
     */
    private void requestShops(int groupId) {
        String accessToken = PrefsUtils.getString(AppContext.getInstance(),
                "accessToken", "");
        String jsonStr = JsonParser.toJson(CmdShopList.createParams(accessToken,
                groupId, shopPage));
        JsonParser.post(ApiUrls.shopListUrl, jsonStr,
                new SubordinateShopsCallback(this));
    }

    /**
     * A new progress dialog is created on each call; handleGroupResult dismisses it on every
     * response that parses.
     */
    final void showGroupLoading() {
        groupLoadingDialog = new ProgressDialog(SubordinateActivity.this,
                AlertDialog.THEME_HOLO_LIGHT);
        groupLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        groupLoadingDialog.setCanceledOnTouchOutside(false);
        groupLoadingDialog.setMessage(AppContext.getInstance().getResources()
                .getString(R.string.dialog_loading));
        groupLoadingDialog.show();
        CmdSubordinateGroup.Params params = new CmdSubordinateGroup.Params();
        String accessToken = PrefsUtils.getString(AppContext.getInstance(),
                "accessToken", "");
        int page = groupPage;
        params.accessToken = accessToken;
        params.page = page;
        String jsonStr = JsonParser.toJson(params);
        JsonParser.post(ApiUrls.subordinateGroupUrl, jsonStr,
                new SubordinateGroupsCallback(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_subordinate;
    }

    @Override
    public final String getTitleText() {
        return getResources().getString(R.string.title_activity_subordinate);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View view, int index, long arg3) {
        // shopAdapter is cleared so that the first page of the newly tapped group builds a fresh
        // adapter instead of being appended to the previous group's shops.
        shopAdapter = null;
        this.shopPage = 1;
        firstPage = true;
        // The tapped position indexes straight into the adapter's groups list; the group's id and
        // name are kept for the request and for the dialog title.
        SubordinateGroupInfo groupInfo = groupAdapter.groups
                .get(index);
        groupId = groupInfo.id;
        groupName = groupInfo.name;
        shopLoadingDialog = new ProgressDialog(SubordinateActivity.this,
                AlertDialog.THEME_HOLO_LIGHT);
        shopLoadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        shopLoadingDialog.setCanceledOnTouchOutside(false);
        shopLoadingDialog.setMessage(AppContext.getInstance().getResources()
                .getString(R.string.dialog_loading));
        shopLoadingDialog.show();
        if (firstPage) {
            requestShops(groupId);
        }

    }

    // Shows the shops of the selected group, appending further pages to the dialog list
    static void handleShopListResult(SubordinateActivity activity, String response) {
        CmdShopList.Results results = JsonParser.fromJson(response, CmdShopList.Results.class);
        // An unparseable response only dismisses the loading dialog, with no message.
        if (results == null) {
            activity.shopLoadingDialog.dismiss();
        } else if (results.code == 100) {
            activity.shopLoadingDialog.dismiss();
            List<CmdShopList.Data> data = results.data;
            if (data != null && data.size() != 0) {
                // On the first page the dialog is built and titled with groupName, and its list
                // gets a ShopScrollListener that drives later pages.
                if (activity.firstPage) {
                    activity.shopDialog = new InfoDialog(activity);
                    activity.shopDialog.setCancelable(true);
                    activity.shopDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    activity.shopDialog.show();
                    activity.dialogTitle = (TextView) activity.shopDialog.findViewById(R.id.textview_confirm_title);
                    activity.dialogListView = (ListView) activity.shopDialog.findViewById(R.id.lv_shop_list);
                    activity.dialogTitle.setText(activity.groupName);
                    activity.dialogListView.setOnScrollListener(new ShopScrollListener(activity));
                }
                activity.firstPage = false;
                // A footer shown while the next page was loading is removed before the new rows
                // are added.
                if (activity.hasShopFooter) {
                    activity.dialogListView.removeFooterView(activity.footerView);
                    activity.hasShopFooter = false;
                }
                // Later pages are appended to the existing adapter's shops; the first page becomes
                // a new adapter.
                if (activity.shopAdapter != null) {
                    activity.shopAdapter.shops.addAll(data);
                    activity.shopAdapter.notifyDataSetChanged();
                } else {
                    activity.shopAdapter = new ShopListAdapter(data);
                    activity.dialogListView.setAdapter(activity.shopAdapter);
                }
            } else if (activity.shopAdapter != null) {
                ToastUtil.showToast(activity.getResources().getString(R.string.no_more_data), AppContext.getInstance());
                if (activity.hasShopFooter) {
                    activity.dialogListView.removeFooterView(activity.footerView);
                }
            } else {
                ToastUtil.showToast(activity.getResources().getString(R.string.group_has_no_shops), AppContext.getInstance());
            }
        } else {
            activity.shopLoadingDialog.dismiss();
            ToastUtil.showToast(results.msg, AppContext.getInstance());
        }
    }

    // Fills the group list with the received page of subordinate groups
    static void handleGroupResult(SubordinateActivity activity, String response) {
        CmdSubordinateGroup.Results results = JsonParser.fromJson(response, CmdSubordinateGroup.Results.class);
        if (results == null) {
            activity.groupLoadingDialog.dismiss();
            ToastUtil.showToast(activity.getResources().getString(R.string.group_list_failed), AppContext.getInstance());
        } else {
            activity.groupLoadingDialog.dismiss();
            if (results.code == 100) {
                // Each response replaces groupList with just that page's data.
                activity.groupList = results.data;
                if (activity.groupList != null && activity.groupList.size() != 0) {
                    if (activity.hasGroupFooter) {
                        activity.listView.removeFooterView(activity.footerView);
                        activity.hasGroupFooter = false;
                    }
                    // The first non-empty page creates the adapter; later pages replace the
                    // adapter's groups with the new list instead of appending to it.
                    if (activity.groupAdapter == null) {
                        activity.groupAdapter = new SubordinateGroupAdapter(activity.groupList);
                        activity.listView.setAdapter(activity.groupAdapter);
                    } else {
                        if (!activity.groupAdapter.groups.containsAll(activity.groupList)) {
                            activity.groupAdapter.setGroups(activity.groupList);
                            activity.groupAdapter.notifyDataSetChanged();
                        }
                        activity.groupAdapter.setGroups(activity.groupList);
                        activity.groupAdapter.notifyDataSetChanged();
                    }
                } else if (activity.groupAdapter != null) {
                    ToastUtil.showToast(activity.getResources().getString(R.string.no_more_data), AppContext.getInstance());
                    if (activity.hasGroupFooter) {
                        activity.listView.removeFooterView(activity.footerView);
                    }
                }
            } else {
                // For any code other than 100, the server's message is shown.
                ToastUtil.showToast(results.msg, AppContext.getInstance());
            }
        }
    }

}
