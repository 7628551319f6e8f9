/*
 * Runs the merchant-center tab. Signed out, it shows a login prompt; signed in, it requests the
 * user's group information and a paged shop list and shows them in a list with a header row.
 * createView binds the views, initData and onResume load data, and setListeners registers the
 * fragment with three app-wide dispatchers, which onDestroy removes again. Server replies reach
 * the static handleShopListResult and handleGroupInfoResult, which read and write fields such as
 * shopPage, footerAdded, adapter and the cached group values. A reload on resume happens only
 * after onRefresh has set needReload, and onEvent removes shops from the current list by id.
 */
package com.lorleza.wifiguard.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.RefreshListener;
import com.lorleza.wifiguard.adapter.RefreshingShopAdapter;
import com.lorleza.wifiguard.activity.AddGroupInfoActivity;
import com.lorleza.wifiguard.activity.AddShopActivity;
import com.lorleza.wifiguard.activity.ChangeGroupInfoActivity;
import com.lorleza.wifiguard.activity.LoginActivity;
import com.lorleza.wifiguard.activity.SelectBelongGroupActivity;
import com.lorleza.wifiguard.activity.ShopManagerActivity;
import com.lorleza.wifiguard.activity.SubordinateActivity;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.CmdGroupInfo;
import com.lorleza.wifiguard.cmdws.CmdShopList;
import com.lorleza.wifiguard.cmdws.GroupChild;
import com.lorleza.wifiguard.cmdws.GroupTreeJson;
import com.lorleza.wifiguard.cmdws.GroupNode;
import com.lorleza.wifiguard.cmdws.GroupTree;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.database.DataAccess;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.wifi.ImageLoader;
import com.lorleza.wifiguard.listener.IntEventDispatcher;
import com.lorleza.wifiguard.listener.IntEventListener;
import com.lorleza.wifiguard.listener.IntStateListener;
import com.lorleza.wifiguard.listener.RefreshDispatcher;
import com.lorleza.wifiguard.listener.ReloadListener;
import com.lorleza.wifiguard.listener.StateDispatcher;
import com.lorleza.wifiguard.util.ImageCacheUtil;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.version.VersionChecker;
import com.lorleza.wifiguard.widget.MySwipeRefreshLauoyt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class VerifyCenterFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener, RefreshListener, IntEventListener, IntStateListener, ReloadListener {

    ListView listView;
    MySwipeRefreshLauoyt refreshLayout;
    LinearLayout loginPrompt;
    TextView loginPromptTitle;
    TextView emptyActionText;
    TextView emptyDescText;

    private ImageView titleLeftIcon;
    private RelativeLayout titleBar;
    private TextView titleText;
    private ImageView titleRightIcon;

    LinearLayout shopContent;
    LinearLayout groupAddLayout;
    private LinearLayout headerLayout;
    LinearLayout groupEmptyLayout;
    private TextView belongGroupButton;
    RelativeLayout pgroupLayout;
    ImageView pgroupLogo;
    TextView pgroupName;
    ImageView pgroupAddIcon;
    private TextView guideTitle;
    private TextView guideDesc;
    ProgressDialog progressDialog;
    ImageView groupLogo;
    TextView groupNameText;
    private TextView editGroupText;
    private TextView subordinateText;
    RelativeLayout groupInfoLayout;
    /**
     * Inflated once in createView. It is added to the list as a header only when the first adapter
     * is created.
     */
    View headerView;
    /**
     * Removed from the list whenever a shop-list result with code 100 arrives while footerAdded is
     * true, and footerAdded is then cleared.
     */
    View footerView;

    /**
     * groupLogoUrl, groupName, groupOwnerId, groupCategoryId and logoLevel are copied from a
     * group-info result and handed to ChangeGroupInfoActivity by the edit button.
     */
    String groupLogoUrl;
    String groupName;
    private String accessToken;

    /**
     * 0 until a group-info result with a non-zero own group id arrives. onState also compares
     * against it.
     */
    int groupOwnerId;
    int groupCategoryId;
    /**
     * Read from the "mid" preference. Value 1 selects the add-group-info texts and the action that
     * opens that screen; any other value selects the texts and dialog for opening group rights.
     */
    int groupAuthLevel;
    int logoLevel;

    /**
     * Null until the first non-empty shop page arrives. Whether it exists then decides if a result
     * creates the list, replaces its data or appends to it.
     */
    RefreshingShopAdapter adapter;
    /**
     * Holds the last page received, not the accumulated list; the adapter's shops list holds the
     * accumulated rows.
     */
    List<CmdShopList.Data> shopList;
    /**
     * Makes onResume return early on the resume right after creation. onEvent sets it back to
     * true, so the next resume is skipped too.
     */
    private boolean firstResume = true;
    /**
     * 1-based page number sent by loadShopList. A result while it is 1 replaces the adapter data;
     * a result on a higher page appends to it.
     */
    int shopPage = 1;
    /**
     * Static, so one value is shared by all instances. While it is false, createView starts a
     * version check.
     */
    public static boolean versionChecked;
    boolean footerAdded;

    /**
     * Set by onRefresh and cleared by each resume that is not skipped, so one refresh event causes
     * at most one reload.
     */
    private boolean needReload = false;

    // Stores the scene category tree returned by the server in the local database.
    static void saveGroupTree(String json) {
        // Only code 100 with a non-empty group list writes rows and sets the flag; any other
        // result is dropped without notice.
        GroupTree result = GroupTreeJson.parseGroupTree(json);
        if (result.code == 100) {
            ArrayList<GroupNode> nodes = result.groups;
            if (nodes != null && !nodes.isEmpty()) {
                for (int i = 0; i < nodes.size(); i++) {
                    GroupNode node = nodes.get(i);
                    DataAccess.insertBigScene(node.id, node.name);
                    // Each node's children list is read without a null check, so the parser must
                    // supply a list for every group, even an empty one.
                    List children = node.children;
                    for (int j = 0; j < children.size(); j++) {
                        GroupChild child = (GroupChild) children.get(j);
                        // Each child row is stored with its parent's id, which links small scenes
                        // to their big scene.
                        DataAccess.insertSmallScene(child.id, child.name, node.id);
                    }
                }
                // The flag is set only after every big and small scene row has been inserted.
                PrefsUtils.putBoolean(AppContext.getInstance(), "saveToSQLite", true);
            }
        }
    }

    /**
     * Static helper for callbacks in this package. It sets the field and returns the new value, so
     * the call can be used as an expression.
     */
    static int resetShopPage(VerifyCenterFragment fragment) {
        fragment.shopPage = 1;
        return 1;
    }

    /**
     * Same pattern as resetShopPage: it sets footerAdded and returns the value written.
     */
    static boolean markFooterAdded(VerifyCenterFragment fragment) {
        fragment.footerAdded = true;
        return true;
    }

    @Override
    public final View createView() {
        // Inflates the tab and binds every view that later methods and the static result handlers
        // use without null checks.
        View view = View.inflate(AppContext.getInstance(), R.layout.fragment_verify_center, null);
        refreshLayout = (MySwipeRefreshLauoyt) view.findViewById(R.id.mySwipeRefreshLauoyt);
        refreshLayout.setColorScheme(R.color.main_color, R.color.main_color, R.color.main_color, R.color.main_color);
        listView = (ListView) view.findViewById(R.id.gridview_shop_list);
        loginPrompt = (LinearLayout) view.findViewById(R.id.login_prompt_layout);
        loginPromptTitle = (TextView) view.findViewById(R.id.login_prompt_title);
        shopContent = (LinearLayout) view.findViewById(R.id.perfect_shop_msg_layout);
        groupEmptyLayout = (LinearLayout) view.findViewById(R.id.select_belong_group_layout);
        belongGroupButton = (TextView) view.findViewById(R.id.belong_group_btn);
        pgroupAddIcon = (ImageView) view.findViewById(R.id.group_add_icon);
        pgroupLayout = (RelativeLayout) view.findViewById(R.id.pgroup_layout);
        pgroupLogo = (ImageView) view.findViewById(R.id.pgroup_logo);
        pgroupName = (TextView) view.findViewById(R.id.pgroup_name);
        groupAddLayout = (LinearLayout) view.findViewById(R.id.group_add_layout);
        guideTitle = (TextView) view.findViewById(R.id.group_option_title);
        groupInfoLayout = (RelativeLayout) view.findViewById(R.id.group_info_layout);
        groupLogo = (ImageView) view.findViewById(R.id.my_group_logo);
        groupNameText = (TextView) view.findViewById(R.id.group_name);
        editGroupText = (TextView) view.findViewById(R.id.edit_info);
        subordinateText = (TextView) view.findViewById(R.id.auth_subordinate);
        emptyActionText = (TextView) view.findViewById(R.id.empty_action_text);
        emptyDescText = (TextView) view.findViewById(R.id.empty_desc_text);
        guideDesc = (TextView) view.findViewById(R.id.group_option_desc);
        // Header and footer are only inflated here; this method attaches neither to the list.
        headerView = View.inflate(AppContext.getInstance(), R.layout.layout_gridview_header, null);
        footerView = View.inflate(AppContext.getInstance(), R.layout.layout_fragment_listview_footer, null);
        headerLayout = (LinearLayout) headerView.findViewById(R.id.add_shop_header_layout);
        refreshLayout.setViewGroup(listView);

        titleBar = (RelativeLayout) view.findViewById(R.id.actionBar);
        titleLeftIcon = (ImageView) view.findViewById(R.id.actionbar_left_back);
        titleRightIcon = (ImageView) view.findViewById(R.id.actionbar_right_button);
        titleText = (TextView) view.findViewById(R.id.actionbar_title_textview);
        // The custom action bar is hidden. Its title and right icon are still configured because
        // the version checker receives them.
        titleLeftIcon.setVisibility(View.INVISIBLE);
        titleBar.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
        titleRightIcon.setVisibility(View.INVISIBLE);
        titleText.setText("商户中心");
        if (!versionChecked) {
            new VersionChecker(getActivity(), titleRightIcon, titleText, false).check();
        }
        return view;
    }

    @Override
    public final void initData() {
        // The category tree is requested only when queryBigScenes returns null. The reply goes to
        // VerifyResultCallback.
        if (DataAccess.queryBigScenes() == null) {
            String accessToken = GroupTreeJson.buildAccessTokenRequest(PrefsUtils.getString(AppContext.getInstance(), "accessToken", ""));
            JsonParser.post(ApiUrls.shopCategoryUrl, accessToken, new VerifyResultCallback(this));
        }
        // Shows the login prompt, or starts the group-info and shop-list requests, before
        // groupAuthLevel is re-read below.
        updateLoginState();
        groupAuthLevel = PrefsUtils.getInt(AppContext.getInstance(), "mid");
        // Level 1 gets the add-group guide texts and returns early; every other level gets the
        // texts about opening group rights.
        if (groupAuthLevel == 1) {
            guideTitle.setText("添加集团信息");
            guideDesc.setText("集团权限已开通,请先添加您的集团信息");
            return;
        }
        if (groupAuthLevel != 1) {
            guideTitle.setText("开通集团信息");
            guideDesc.setText("开通集团权限,管理商铺场景");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The skipped resume returns before needReload is cleared, so a pending refresh request
        // survives it.
        if (firstResume) {
            firstResume = false;
            return;
        }
        // Reloads only after onRefresh asked for it. Here the guide texts come from string
        // resources, not from the literals used in initData.
        if (needReload) {
            updateLoginState();
            groupAuthLevel = PrefsUtils.getInt(AppContext.getInstance(), "mid");
            if (groupAuthLevel == 1) {
                guideTitle.setText(AppContext.getInstance().getResources().getString(R.string.tips_title_add_group));
                guideDesc.setText(AppContext.getInstance().getResources().getString(R.string.tips_desc_add_group));
            } else if (groupAuthLevel != 1) {
                guideTitle.setText(AppContext.getInstance().getResources().getString(R.string.tips_title_set_group));
                guideDesc.setText(AppContext.getInstance().getResources().getString(R.string.tips_desc_set_group));
            }
        }
        // Cleared on every resume that is not skipped, whether or not a reload ran.
        needReload = false;
    }
    /**
     * Signed out, it shows the login prompt with the empty-action text hidden and sends no
     * request. Signed in, it resets paging if a list exists, then requests group info and the shop
     * page.
     */
    private void updateLoginState() {
        if (!ToastUtil.isLoggedIn()) {
            loginPrompt.setVisibility(View.VISIBLE);
            shopContent.setVisibility(View.GONE);
            loginPromptTitle.setText("登录以添加场景");
            emptyDescText.setText("添加场景前需要先登录");
            emptyActionText.setVisibility(View.GONE);
            return;
        }
        // Resetting to page 1 makes the next result replace the current rows instead of appending
        // to them.
        if (adapter != null) {
            shopPage = 1;
        }
        loadGroupInfo();
        loadShopList();
    }

    @Override
    public final void setListeners() {
        // Removing before adding keeps the fragment in each dispatcher's list only once, even if
        // setListeners runs again.
        IntEventDispatcher dispatcher = IntEventDispatcher.getInstance();
        dispatcher.removeListener(this);
        dispatcher.listeners.add(this);
        RefreshDispatcher refreshDispatcher = RefreshDispatcher.getInstance();
        refreshDispatcher.removeListener(this);
        refreshDispatcher.listeners.add(this);
        // StateDispatcher is joined through its own addListener, with no removal before it.
        StateDispatcher.getInstance().addListener(this);
        listView.setOnItemClickListener(this);
        headerLayout.setOnClickListener(this);
        pgroupAddIcon.setOnClickListener(this);
        loginPromptTitle.setOnClickListener(this);
        guideTitle.setOnClickListener(this);
        belongGroupButton.setOnClickListener(this);
        editGroupText.setOnClickListener(this);
        subordinateText.setOnClickListener(this);
        // Pull-to-refresh, taps on the whole header view and scroll paging go through small
        // listener classes that hold this fragment.
        refreshLayout.setOnRefreshListener(new ShopListRefreshListener(this));
        headerView.setOnClickListener(new AddShopClickListener(this));
        listView.setOnScrollListener(new LoadMoreScrollListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.group_option_title:
                // Level 1 opens the add-group-info screen. Other levels get an information-only
                // dialog with both buttons hidden, so it can only be closed by cancelling it.
                if (groupAuthLevel == 1) {
                    startActivity(new Intent(AppContext.getInstance(), AddGroupInfoActivity.class));
                } else if (groupAuthLevel != 1) {
                    final ConfirmDialog addGroupTips = new ConfirmDialog(getActivity());
                    addGroupTips.setCancelable(true);
                    addGroupTips.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                    addGroupTips.show();
                    TextView titleTextview = (TextView) addGroupTips.findViewById(R.id.tv_dialog_title);
                    TextView descTextview = (TextView) addGroupTips.findViewById(R.id.tv_ssid);
                    titleTextview.setText("如何开通集团权限");
                    descTextview.setText("如要开通集团权限,请与我们的星禾商务团队联系");
                    Button confirm = (Button) addGroupTips.findViewById(R.id.btn_ok);
                    Button cancel = (Button) addGroupTips.findViewById(R.id.btn_cancel);
                    confirm.setVisibility(View.GONE);
                    cancel.setVisibility(View.GONE);
                    return;
                }
                return;
            case R.id.group_add_icon:
                // Same information-only dialog, with the second description line shown so the
                // explanation has two parts.
                final ConfirmDialog addGroupTips1 = new ConfirmDialog(getActivity());
                addGroupTips1.setCancelable(true);
                addGroupTips1.getWindow().setGravity(Gravity.CENTER_VERTICAL);
                addGroupTips1.show();
                TextView titleTextview1 = (TextView) addGroupTips1.findViewById(R.id.tv_dialog_title);
                TextView descTextview1 = (TextView) addGroupTips1.findViewById(R.id.tv_ssid);
                TextView descTextview2 = (TextView) addGroupTips1.findViewById(R.id.dialog_desc2);
                descTextview2.setVisibility(View.VISIBLE);
                titleTextview1.setText("什么是归属集团?");
                descTextview1.setText("当您归属他人集团——对方能管理您集团旗下的所有商铺。");
                descTextview2.setText("当您开通集团权限——其他商铺能归属您的集团,您能管理自己集团旗下的所有商铺。");
                Button confirm1 = (Button) addGroupTips1.findViewById(R.id.btn_ok);
                Button cancel1 = (Button) addGroupTips1.findViewById(R.id.btn_cancel);
                confirm1.setVisibility(View.GONE);
                cancel1.setVisibility(View.GONE);
                return;
            case R.id.add_shop_header_layout:
                AddShopActivity.start2(getActivity());
                return;
            // The prompt title doubles as the action button: it adds a shop when signed in and
            // starts login otherwise.
            case R.id.login_prompt_title:
                if (ToastUtil.isLoggedIn()) {
                    AddShopActivity.start2(getActivity());
                } else {
                    // Started through the activity with request code 91, so the activity receives
                    // the result, not this fragment.
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    getActivity().startActivityForResult(intent, 91);
                }
                return;
            case R.id.belong_group_btn:
                // Passes the current owner id and auth level. ownerId is 0 until group info with
                // an own group has arrived.
                Intent intent = new Intent(getActivity(), SelectBelongGroupActivity.class);
                intent.putExtra("ownerId", groupOwnerId);
                intent.putExtra("mid", groupAuthLevel);
                startActivity(intent);
                return;
            case R.id.edit_info:
                // Hands over the cached group fields, so the edit screen opens with the values
                // from the last group-info result.
                Intent intent1 = new Intent(getActivity(), ChangeGroupInfoActivity.class);
                intent1.putExtra("groupName", groupName);
                intent1.putExtra("ownerId", groupOwnerId);
                intent1.putExtra("logoUrl", groupLogoUrl);
                intent1.putExtra("categoryId", groupCategoryId);
                intent1.putExtra("logoLevel", logoLevel);
                startActivity(intent1);
                return;
            case R.id.auth_subordinate:
                Intent subordinate = new Intent(getActivity(), SubordinateActivity.class);
                // Started from the fragment with request code 1, so the result comes to
                // onActivityResult here, which only calls the superclass.
                startActivityForResult(subordinate, 1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Item clicks on the list, including the header row, do nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
    final void loadShopList() {
        // The token is re-read from preferences on every call. The request carries 0 and the
        // current shopPage, and the reply goes to ShopListCallback.
        accessToken = PrefsUtils.getString(AppContext.getInstance(), "accessToken", "");
        String result = JsonParser.toJson(
                CmdShopList.createParams(accessToken, 0, shopPage));
        JsonParser.post(ApiUrls.shopListUrl, result, new ShopListCallback(this));
    }

    final void loadGroupInfo() {
        // A new spinner dialog is created and shown on each call and stored in progressDialog. The
        // shop-list handler also dismisses this dialog.
        progressDialog = new ProgressDialog(getActivity(), ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.query_shop_info));
        progressDialog.show();
        // DelayedDismissTask runs on a separate thread with this fragment, alongside the
        // group-info request below.
        new Thread(new DelayedDismissTask(this)).start();
        accessToken = PrefsUtils.getString(AppContext.getInstance(), "accessToken", "");
        String token = accessToken;
        CmdGroupInfo.Params params = new CmdGroupInfo.Params();
        params.accessToken = token;
        String result = JsonParser.toJson(params);
        JsonParser.post(ApiUrls.groupGetUrl, result, new GroupInfoCallback(this));
    }

    @Override
    public final void onRefreshShop(int position) {
        // Ignored until an adapter exists. The position indexes adapter.shops directly, so it must
        // be a data index, not a list row that counts the header.
        if (adapter != null) {
            int shopId = adapter.shops.get(position).shopId;
            ShopManagerActivity.start(getActivity(), shopId);
        }
    }

    @Override
    public final void onEvent(int shopId) {
        // Makes the next onResume return early, so that resume neither reloads nor clears
        // needReload.
        firstResume = true;
        // An id of 0, or a tab with no list yet, is ignored. Otherwise every shop with that id is
        // removed.
        if (shopId != 0 && this.adapter != null) {
            RefreshingShopAdapter adapter = this.adapter;
            if (adapter.shops != null) {
                Iterator<CmdShopList.Data> iterator = adapter.shops.iterator();
                while (iterator.hasNext()) {
                    if (iterator.next().shopId == shopId) {
                        iterator.remove();
                    }
                }
            }
            // Notifies the adapter whenever it exists, even if its shops list was null.
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same three dispatchers that setListeners joined.
        IntEventDispatcher.getInstance().removeListener(this);
        RefreshDispatcher.getInstance().removeListener(this);
        StateDispatcher.getInstance().removeListener(this);
    }

    @Override
    public final void onRefresh() {
        // Only records the request; the reload runs on the next resume that is not skipped.
        needReload = true;
    }

    @Override
    public final void onState(int state) {
        // Matches when the state equals the user's own group id. Before group info loads the id is
        // 0, so a state of 0 matches then too.
        if (state == groupOwnerId) {
            // The cached image is renamed from groupLogoUrl to the same URL plus "?" and a number
            // from 0 to 999, for example a URL ending in ?417. groupLogoUrl itself is not changed.
            String newLogoUrl = groupLogoUrl + "?" + new Random().nextInt(1000);
            ImageCacheUtil.rename(groupLogoUrl, newLogoUrl);
        }
    }

    static void handleShopListResult(VerifyCenterFragment fragment, String json) {
        // A null result only closes the spinner. Code 100 updates the list. Any other code shows
        // the server message as a toast and leaves the spinner and the refresh indicator as they
        // are.
        CmdShopList.Results results = JsonParser.fromJson(json, CmdShopList.Results.class);
        if (results == null) {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
        } else if (results.code == 100) {
            if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) {
                fragment.progressDialog.dismiss();
            }
            // Stops the pull-to-refresh indicator on every code-100 reply, empty or not.
            fragment.refreshLayout.setRefreshing(false);
            fragment.shopList = results.data;
            // A non-empty page removes the loading footer and shows the content area before the
            // rows are updated.
            if (fragment.shopList != null && fragment.shopList.size() != 0) {
                if (fragment.footerAdded) {
                    fragment.listView.removeFooterView(fragment.footerView);
                    fragment.footerAdded = false;
                }
                fragment.loginPrompt.setVisibility(View.GONE);
                fragment.shopContent.setVisibility(View.VISIBLE);
                if (fragment.adapter != null) {
                    List<CmdShopList.Data> shops = fragment.adapter.shops;
                    // Page 1 replaces the rows. On a later page the whole page is appended unless
                    // every item is already present, as judged by Data's equals. A page with only
                    // known items is skipped; a page with one new item is added in full,
                    // duplicates included.
                    if (fragment.shopPage == 1) {
                        fragment.adapter.shops = fragment.shopList;
                        fragment.adapter.notifyDataSetChanged();
                    } else if (!shops.containsAll(fragment.shopList)) {
                        RefreshingShopAdapter adapter = fragment.adapter;
                        List<CmdShopList.Data> list = fragment.shopList;
                        adapter.shops.addAll(list);
                        fragment.adapter.notifyDataSetChanged();
                    }
                } else {
                    // First non-empty result: the header is added before setAdapter is called.
                    fragment.listView.addHeaderView(fragment.headerView);
                    fragment.adapter = new RefreshingShopAdapter(fragment.shopList);
                    fragment.listView.setAdapter(fragment.adapter);
                }
                // Set again on every non-empty page so that row actions reach onRefreshShop.
                fragment.adapter.refreshListener = fragment;
                new StringBuilder("listview的个数:").append(fragment.adapter.getCount());
            } else if (fragment.adapter != null && fragment.shopPage != 1) {
                ToastUtil.showToast("没有更多的数据", AppContext.getInstance());
                if (fragment.footerAdded) {
                    fragment.listView.removeFooterView(fragment.footerView);
                    fragment.footerAdded = false;
                }
            } else {
                // An empty first page, first load or reload, shows the empty state. emptyActionText
                // is visible here, unlike in the logged-out prompt.
                fragment.loginPrompt.setVisibility(View.VISIBLE);
                fragment.shopContent.setVisibility(View.GONE);
                fragment.loginPromptTitle.setText(AppContext.getInstance().getResources().getString(R.string.no_shop_title));
                fragment.emptyDescText.setText(AppContext.getInstance().getResources().getString(R.string.no_shop_desc));
                fragment.emptyActionText.setVisibility(View.VISIBLE);
            }
        } else {
            // Non-100 codes show the server's msg text and change no view.
            ToastUtil.showToast(results.msg, AppContext.getInstance());
        }
    }

    static void handleGroupInfoResult(VerifyCenterFragment fragment, String json) {
        CmdGroupInfo.Results results = JsonParser.fromJson(json, CmdGroupInfo.Results.class);
        // Only a non-null result with code 100 changes anything; otherwise the group views keep
        // their current state.
        if (results != null && results.code == 100) {
            // logoLevel is reset to 0 first and rewritten only when an own group with a non-zero
            // id is found.
            PrefsUtils.putInt(AppContext.getInstance(), "logoLevel", 0);
            CmdGroupInfo.Data data = results.data;
            if (data != null) {
                // The own-group block appears only for auth level 1 with a non-zero group id.
                // Otherwise the add-group guide appears, and the cached group fields keep their
                // earlier values.
                if (fragment.groupAuthLevel == 1) {
                    if (data.id != 0) {
                        fragment.groupInfoLayout.setVisibility(View.VISIBLE);
                        fragment.groupAddLayout.setVisibility(View.GONE);
                        fragment.groupLogoUrl = data.logoUrl;
                        fragment.groupName = data.name;
                        fragment.groupOwnerId = data.id;
                        fragment.groupCategoryId = data.category;
                        fragment.logoLevel = data.logoLevel;
                        PrefsUtils.putInt(AppContext.getInstance(), "logoLevel", fragment.logoLevel);
                        PrefsUtils.putString(AppContext.getInstance(), "groupLogoUrl", fragment.groupLogoUrl);
                        // An empty logo URL falls back to the default shop logo.
                        if (ToastUtil.isNotEmpty(fragment.groupLogoUrl)) {
                            int logoSize = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.width_height_shop_logo);
                            // A cached file path is preferred. Otherwise the URI is taken from
                            // ImageLoader. The logo is loaded square at the same dimension
                            // for width and height.
                            String imagePath = ImageCacheUtil.getCachedPath(fragment.groupLogoUrl);
                            if (imagePath == null) {
                                ImageLoader.getInstance();
                                imagePath = ImageLoader.getImageUrl(fragment.groupLogoUrl);
                            }
                            ImageLoader.getInstance().display(imagePath, fragment.groupLogo, logoSize, logoSize);
                        } else {
                            fragment.groupLogo.setImageResource(R.drawable.default_shop_logo);
                        }
                        fragment.groupNameText.setText(fragment.groupName);
                    } else {
                        fragment.groupInfoLayout.setVisibility(View.GONE);
                        fragment.groupAddLayout.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.groupInfoLayout.setVisibility(View.GONE);
                    fragment.groupAddLayout.setVisibility(View.VISIBLE);
                }
                // The parent-group section does not depend on auth level. A non-zero pgroup id
                // shows its name and logo and hides the empty layout and the explanation icon; a
                // missing pgroup or a zero id shows them instead.
                CmdGroupInfo.Pgroup pgroup = data.pgroup;
                if (pgroup != null) {
                    if (pgroup.id != 0) {
                        fragment.pgroupLayout.setVisibility(View.VISIBLE);
                        fragment.groupEmptyLayout.setVisibility(View.GONE);
                        fragment.pgroupAddIcon.setVisibility(View.GONE);
                        String name = pgroup.name;
                        fragment.pgroupName.setText(name);
                        String logoUrl = pgroup.logoUrl;
                        if (ToastUtil.isNotEmpty(logoUrl)) {
                            int logoSize = AppContext.getInstance().getResources().getDimensionPixelSize(R.dimen.width_height_shop_logo);
                            String imagePath = ImageCacheUtil.getCachedPath(logoUrl);
                            if (imagePath == null) {
                                ImageLoader.getInstance();
                                imagePath = ImageLoader.getImageUrl(logoUrl);
                            }
                            ImageLoader.getInstance().display(imagePath, fragment.pgroupLogo, logoSize, logoSize);
                        } else {
                            fragment.pgroupLogo.setImageResource(R.drawable.default_shop_logo);
                        }
                    } else {
                        fragment.pgroupLayout.setVisibility(View.GONE);
                        fragment.groupEmptyLayout.setVisibility(View.VISIBLE);
                        fragment.pgroupAddIcon.setVisibility(View.VISIBLE);
                    }
                } else {
                    fragment.pgroupLayout.setVisibility(View.GONE);
                    fragment.groupEmptyLayout.setVisibility(View.VISIBLE);
                    fragment.pgroupAddIcon.setVisibility(View.VISIBLE);
                }
            } else {
                // With no data, the add-group guide is shown and the parent-group views are left
                // as they were.
                fragment.groupInfoLayout.setVisibility(View.GONE);
                fragment.groupAddLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
