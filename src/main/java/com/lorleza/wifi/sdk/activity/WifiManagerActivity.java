/*
 * Wi-Fi list screen that supplies the view-level hooks WifiManagerBaseActivity calls. These show
 * and hide the portal web view with its separator, run a loading panel with a text runnable, and
 * drive a pull-to-refresh layout with a StoreHouseHeader. onExtraInit colors the refresh header
 * only if initPullRefresh has already created it. The launch overloads start the screen,
 * optionally with a token, a security code and a connect source as extras. onCreate sets a group
 * click listener on the list, and onDestroy removes any pending loading runnable.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.ThemeConfig;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.header.StoreHouseHeader;

import java.util.ArrayList;

public class WifiManagerActivity extends WifiManagerBaseActivity {

    TextView loadingInfo;
    private PtrClassicFrameLayout refreshLayout;
    private StoreHouseHeader refreshHeader;
    /**
     * A single runnable instance is kept so the same object can be posted to loadingLayout and
     * later removed from it.
     */
    private Runnable loadingRunnable = new LoadingTextRunnable(this);

    @Override
    protected final void onTitleBarReady() {
        super.onTitleBarReady();
        loadingInfo = (TextView) findViewById(R.id.tv_wifi_loading_info);
    }

    @Override
    protected final void onExtraInit() {
        if (refreshHeader != null) {
            if (ThemeConfig.getInstance().resourceIdE != 0) {
                // The header text color falls back from resourceIdE to resourceIdA, then to the
                // SDK's main style color.
                refreshHeader.setTextColor(ThemeConfig.getInstance().resourceIdE);
            } else if (ThemeConfig.getInstance().resourceIdA != 0) {
                refreshHeader.setTextColor(ThemeConfig.getInstance().resourceIdA);
            } else {
                refreshHeader.setTextColor(this.resources.getColor(R.color.lorleza_sdk_main_style_bg));
            }
        }
    }

    @Override
    protected final void onPortalReady() {
        portalWebView.setVisibility(View.VISIBLE);
        separatorView.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void onConnectStart() {
        portalWebView.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
    }

    @Override
    protected final void hideWebPortal() {
        portalWebView.setVisibility(View.GONE);
        separatorView.setVisibility(View.GONE);
    }

    /** The screen has nothing to reload beyond what its hooks already do. */
    @Override
    protected final void refreshContent() {
    }

    @Override
    protected final void showLoadingTips() {
        // Removing the runnable first keeps repeated calls from queueing it more than once.
        loadingLayout.removeCallbacks(loadingRunnable);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.post(loadingRunnable);
    }

    @Override
    protected final void hideLoadingTips() {
        loadingLayout.removeCallbacks(loadingRunnable);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected final void onRefreshComplete() {
        if (refreshLayout != null) {
            refreshLayout.refreshComplete();
        }
    }

    @Override
    protected final void startRefresh() {
        if (refreshLayout != null) {
            PtrFrameLayout frameLayout = refreshLayout;
            frameLayout.autoRefresh(true);
        }
    }

    @Override
    protected final void initPullRefresh() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.layout_listview_pull_refresh);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));

        refreshHeader = new StoreHouseHeader(getApplicationContext());
        // 15dp top padding
        Context applicationContext = getApplicationContext();
        // The 15dp padding becomes pixels as density times 15, rounded to the nearest whole
        // number. At density 2.0, 2.0*15+0.5 = 30.5, which is cast to 30; at 1.5, 22.5+0.5 gives
        // 23. Without an application context the padding is 0.
        refreshHeader.setPadding(0,
                applicationContext == null ? 0
                : (int) (applicationContext.getResources().getDisplayMetrics().density * 15.0F + 0.5F), 0, 0);
        String refreshing = getString(R.string.lorleza_sdk_sys_refreshing);
        // init the header with the points of the custom string
        refreshHeader.initWithString(refreshing);
        refreshLayout.setHeaderView(refreshHeader);
        // The header is both the shown header view and a UI handler, so it receives the pull and
        // refresh state changes that animate its text.
        refreshLayout.addPtrUIHandler(refreshHeader);
    }

    public static void launch(Activity activity) {
        // Starts the screen with no extras, since the token is null.
        launch(activity, null, null, 0);
    }

    /**
     * The extras are attached only when both token and securityCode are given.
     */
    public static void launch(Activity activity, String token, String securityCode,
                              int connectSource) {
        if (activity == null) {
            return; // not valid arguments.
        }

        Intent intent = new Intent(activity, WifiManagerActivity.class);

        // Both values must be non-null for any extras to be attached. Otherwise connectSource is
        // dropped too.
        if (token != null && securityCode != null) {
            Bundle bundle = new Bundle();
            bundle.putString("sd50504035", token);
            bundle.putString("sd505040351532505054464935", securityCode);
            bundle.putInt("sd50504035183634524940515619564736", connectSource);
            intent.putExtras(bundle);
        }

        activity.startActivity(intent);
    }

    public static void launch(Context context, String token, String securityCode,
                              int connectSource) {
        if (context == null) {
            return; // not valid arguments.
        }
        Intent intent = new Intent(context, WifiManagerActivity.class);
        // Unlike the Activity overload, only the token is checked, so a null security code still
        // goes into the bundle. NEW_TASK is set because the context need not be an activity.
        if (token != null) {
            Bundle bundle = new Bundle();
            bundle.putString("sd50504035", token);
            bundle.putString("sd505040351532505054464935", securityCode);
            bundle.putInt("sd50504035183634524940515619564736", connectSource);
            intent.putExtras(bundle);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wifiListView.setOnGroupClickListener(new GroupClickBlocker(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending loading-text update from running after the screen is destroyed.
        loadingLayout.removeCallbacks(loadingRunnable);
    }
}
