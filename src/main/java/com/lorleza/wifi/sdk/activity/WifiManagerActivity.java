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

/**
 * Wi-Fi list screen. The base class drives the state hooks, and this class toggles views and sets
 * up the pull-to-refresh header.
 */
public class WifiManagerActivity extends WifiManagerBaseActivity {

    TextView loadingInfo;
    private PtrClassicFrameLayout refreshLayout;
    private StoreHouseHeader refreshHeader;
    /**
     * A single instance, so removeCallbacks can cancel any earlier post.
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
            // The header colour is chosen in order E, then A, then the built-in main style colour.
            // Zero means unset.
            if (ThemeConfig.getInstance().resourceIdE != 0) {
                refreshHeader.a(ThemeConfig.getInstance().resourceIdE);
            } else if (ThemeConfig.getInstance().resourceIdA != 0) {
                refreshHeader.a(ThemeConfig.getInstance().resourceIdA);
            } else {
                refreshHeader.a(this.resources.getColor(R.color.lorleza_sdk_main_style_bg));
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
    protected final void onWifiEnabled() {
        // Removing the runnable first keeps at most one run pending, so repeated enable events do
        // not stack.
        loadingLayout.removeCallbacks(loadingRunnable);
        loadingLayout.setVisibility(View.VISIBLE);
        loadingLayout.post(loadingRunnable);
    }

    @Override
    protected final void onWifiDisabled() {
        loadingLayout.removeCallbacks(loadingRunnable);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    protected final void onConnectionLost() {
        if (refreshLayout != null) {
            refreshLayout.c();
        }
    }

    @Override
    protected final void onPasswordRetry() {
        if (refreshLayout != null) {
            PtrFrameLayout frameLayout = refreshLayout;
            frameLayout.a(frameLayout.d);
        }
    }

    @Override
    protected final void loadSettings() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.layout_listview_pull_refresh);
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));

        refreshHeader = new StoreHouseHeader(getApplicationContext());
        // 15dp top padding
        Context applicationContext = getApplicationContext();
        // Converts 15dp to pixels with rounding: density 3.0 gives 45, and 1.5 gives 22.5 + 0.5,
        // which truncates to 23. A null context gives no padding.
        refreshHeader.setPadding(0,
                applicationContext == null ? 0
                : (int) (applicationContext.getResources().getDisplayMetrics().density * 15.0F + 0.5F), 0, 0);
        String refreshing = getString(R.string.lorleza_sdk_sys_refreshing);
        // init the header with the points of the custom string
        ArrayList pointList = in.srain.cube.views.ptr.header.p.a(refreshing);
        // Checked before the clear, so a relayout is requested only when items already existed.
        boolean shouldLayout = refreshHeader.a.size() > 0;
        refreshHeader.a.clear();
        float drawHeight = 0.0F;
        float drawWidth = 0.0F;
        // Each entry's first four floats are read as start x, start y, end x and end y. The drawn
        // extent tracks the largest coordinates.
        for (int i = 0; i < pointList.size(); i++) {
            float[] line = (float[]) pointList.get(i);
            PointF startPoint = new PointF(in.srain.cube.views.ptr.b.b_2.a(line[0]) * refreshHeader.c,
                    in.srain.cube.views.ptr.b.b_2.a(line[1]) * refreshHeader.c);
            PointF endPoint = new PointF(in.srain.cube.views.ptr.b.b_2.a(line[2]) * refreshHeader.c,
                    in.srain.cube.views.ptr.b.b_2.a(line[3]) * refreshHeader.c);
            drawWidth = Math.max(Math.max(drawWidth, startPoint.x), endPoint.x);
            drawHeight = Math.max(Math.max(drawHeight, startPoint.y), endPoint.y);
            in.srain.cube.views.ptr.header.n item = new in.srain.cube.views.ptr.header.n(i, startPoint, endPoint,
                    refreshHeader.g, refreshHeader.b);
            item.b(refreshHeader.d);
            refreshHeader.a.add(item);
        }
        // Rounded up so fractional extents are not cut off, for example 120.2 becomes 121.
        refreshHeader.e = (int) Math.ceil(drawWidth);
        refreshHeader.f = (int) Math.ceil(drawHeight);
        if (shouldLayout) {
            refreshHeader.requestLayout();
        }
        refreshLayout.setHeaderView(refreshHeader);
        refreshLayout.a(refreshHeader);
    }

    public static void launch(Activity activity) {
        // Sends no extras, so a connect source of 0 is never delivered.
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
        // Unlike the Activity overload, only the token is checked, so a null securityCode is still
        // put in the bundle.
        if (token != null) {
            Bundle bundle = new Bundle();
            bundle.putString("sd50504035", token);
            bundle.putString("sd505040351532505054464935", securityCode);
            bundle.putInt("sd50504035183634524940515619564736", connectSource);
            intent.putExtras(bundle);
        }
        // Required when starting an activity from a context that is not an Activity.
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
        // Cancels any pending loading-text run once the screen is gone.
        loadingLayout.removeCallbacks(loadingRunnable);
    }
}
