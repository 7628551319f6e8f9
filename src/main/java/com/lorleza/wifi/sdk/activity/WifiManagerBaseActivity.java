/*
 * Runs the Wi-Fi manager screen: a list of scanned networks, a card (the info area) for the
 * network being joined or already joined with its store name, icon and an optional portal web
 * view, and a switch that turns Wi-Fi on and off. onCreate registers the shared local-broadcast
 * receiver, joins the StateListenerHub, looks up the views and applies ThemeConfig overrides. It
 * then hands a WifiManagerEvents listener to the WifiConnectManager singleton. Subclasses supply
 * pull-to-refresh, loading tips and portal showing and hiding through the abstract hooks. Static
 * helpers that take the activity as a parameter move the card, list, switch icon and dialogs
 * between states. onDestroy tears down the singletons, handler callbacks and receivers that
 * onCreate and the connect flow set up.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.adapter.BaseWifiListAdapter;
import com.lorleza.wifi.sdk.config.ApiUrls;
import com.lorleza.wifi.sdk.adapter.ExpandableListAdapterWrapper;
import com.lorleza.wifi.sdk.adapter.WifiListAdapter;
import com.lorleza.wifi.sdk.connect.AccountManager;
import com.lorleza.wifi.sdk.connect.AppBroadcastManager;
import com.lorleza.wifi.sdk.connect.BitmapLruCache;
import com.lorleza.wifi.sdk.connect.DefaultWifiManagerEvents;
import com.lorleza.wifi.sdk.connect.DialogManager;
import com.lorleza.wifi.sdk.connect.StringConfig;
import com.lorleza.wifi.sdk.connect.ThemeConfig;
import com.lorleza.wifi.sdk.connect.WifiConnectManager;
import com.lorleza.wifi.sdk.connect.WifiManagerEvents;
import com.lorleza.wifi.sdk.connect.WifiPluginManager;
import com.lorleza.wifi.sdk.connect.WifiSdk;
import com.lorleza.wifi.sdk.db.DatabaseManager;
import com.lorleza.wifi.sdk.listener.ConnectionCallbackRegistry;
import com.lorleza.wifi.sdk.listener.EventRegistry;
import com.lorleza.wifi.sdk.listener.StateListener;
import com.lorleza.wifi.sdk.listener.StateListenerHub;
import com.lorleza.wifi.sdk.listener.WifiScanListenerRegistry;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.protocol.JsonParser;
import com.lorleza.wifi.sdk.protocol.WifiResponse;
import com.lorleza.wifi.sdk.request.BaseRequest;
import com.lorleza.wifi.sdk.request.ResponseResult;
import com.lorleza.wifi.sdk.request.SyncRequest;
import com.lorleza.wifi.sdk.util.AppUtils;
import com.lorleza.wifi.sdk.util.HttpHelper;
import com.lorleza.wifi.sdk.util.PreferenceStore;
import com.lorleza.wifi.sdk.widget.EllipsizingLengthFilter;
import com.lorleza.wifi.sdk.widget.FloatingGroupExpandableListView;
import com.lorleza.wifi.sdk.widget.LoadingDrawable;
import com.lorleza.wifi.sdk.widget.LoadingDrawableProvider;
import com.lorleza.wifi.sdk.widget.SdWebView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.util.List;

/**
 * Base screen for the Wi-Fi manager; as a StateListener it rebuilds its footer text on every
 * onStateChanged call from the hub it joins in onCreate.
 */
public abstract class WifiManagerBaseActivity extends BaseActivity implements
        StateListener {

    /**
     * Drawable resource ids for the switch icon. onCreate takes them from ThemeConfig when that
     * value is non-zero and from the SDK defaults otherwise; the open and close handlers swap
     * between them.
     */
    int iconSwitchOn;
    int iconSwitchOff;

    protected TextView disconnectButton;
    TextView connectingDotText;
    protected TextView networkUnavailableView;

    protected ImageView storeIcon;
    TextView authDescText;

    protected TextView storeNameText;
    protected TextView ssidText;

    protected TextView desc1Text;
    protected TextView desc2Text;
    CheckBox infoCheckBox;

    private TextView footerText;

    ImageView switchIcon;

    LinearLayout infoAreaLayout;
    RelativeLayout closeAreaLayout;

    protected RelativeLayout wifiContentLayout;

    protected LinearLayout loadingLayout;

    protected View wifiInfoBar;
    protected View separatorView;
    protected SdWebView portalWebView;
    protected FloatingGroupExpandableListView wifiListView;
    protected BaseWifiListAdapter wifiListAdapter;

    /**
     * Set true in onCreate before the list adapter is built, and passed to the adapter and to
     * setSecureMode; bindStoreIcon shows a store icon only while it is true.
     */
    private boolean contentReady;

    /**
     * startConnectivityCheck sets this true, while connectToWifi, showObtainingIp and
     * showPasswordVerifying set it false; each of them then restarts the dot animation.
     */
    boolean connecting = false;
    /**
     * Set true by onCreate, onRefresh and both Wi-Fi opened handlers; set false by both closed
     * handlers and by resetWifiOn.
     */
    boolean wifiOn;
    int lastFirstVisible;
    protected Resources resources;

    /**
     * Set true by every onRefresh call.
     */
    public boolean refreshed;

    /**
     * True from onCreate until the first onRefresh, so the refresh broadcast is skipped for the
     * initial refresh only.
     */
    private boolean firstResume;
    /**
     * Set true in onCreate and cleared by resetActive.
     */
    boolean active;
    /**
     * True during the switch cooldown after a tap and in the locked open/close states; while true,
     * a switch tap only shows a toast. onWifiOpened and onWifiClosed clear it.
     */
    boolean switchBusy;
    /**
     * True only when the launching Intent carried both an SSID and a password; the next onRefresh
     * turns autoConnect off for that one refresh and then clears this flag.
     */
    private boolean fromIntent;

    /**
     * Set when a network is forgotten from the more-action dialog, just before startRefresh;
     * resetPasswordRetry clears it.
     */
    boolean needPasswordRetry;
    /** The access points whose stores were asked for last, and the answer. */
    String storeInfoAsked;
    /**
     * Reused by requestStoreInfo when the same access point set is asked for again; reset to null
     * whenever a new request is sent.
     */
    WifiResponse storeInfo;

    /**
     * Each of these objects is built with this activity at construction. checkRunnable is posted
     * to titleView by scheduleInitRetry, switchCooldownRunnable to switchIcon for 5 s, and
     * dotsRunnable to the SDK handler; onDestroy removes each from the same target it was posted
     * to.
     */
    private Runnable checkRunnable = new InitRetryRunnable(this);
    Runnable dotsRunnable = new LoadingDotsRunnable(this);
    private Runnable switchCooldownRunnable = new SwitchCooldownRunnable(this);
    /**
     * Installed as WifiConnectManager's listView in onCreate.
     */
    private WifiManagerEvents statusListener = new WifiManagerListener(this);

    /**
     * Sets the status line on the card from a string resource id; authDescText must already be
     * looked up, so this only works after onCreate's findViewById calls.
     */
    private void setAuthDesc(int resId) {
        this.authDescText.setText(resId);
    }

    int dotIndex;

    /**
     * Caps the SSID label at a length read from integer resources: the connecting cap when passed
     * true, the connected cap when passed false. setFilters replaces the whole filter array, so
     * each call discards the previous cap instead of stacking on it.
     */
    private void applySsidFilter(boolean connecting) {
        int connectingMaxLength = getResources().getInteger(
                R.integer.lorleza_ssid_max_length_connecting);
        int filterLength = connecting ? connectingMaxLength : getResources()
                .getInteger(R.integer.lorleza_ssid_max_length_connected);
        this.ssidText.setFilters(new InputFilter[] { new EllipsizingLengthFilter(
                filterLength) });
    }

    private void setSsidText(String ssid) {
        this.ssidText.setText(ssid);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Dispatches on the clicked view's id. Most branches send a named local broadcast; the
        // close-area branch only toggles Wi-Fi.
        int id = view.getId();
        if (id == R.id.iv_icon_wifi_switch) {
            AppBroadcastManager.getInstance().sendBroadcast(
                    "com.lorleza.wifi.sdk.view.click.wifi.switcher");
            // A tap during the cooldown is refused here, before the cooldown is restarted, so
            // repeated tapping cannot extend it.
            if (this.switchBusy) {
                AppUtils.showToast(
                        getString(R.string.lorleza_sdk_toast_info_forbid_switch_wifi_frequently),
                        Toast.LENGTH_LONG);
                return;
            }

            this.switchBusy = true;
            // The cooldown lasts 5000 ms; onDestroy removes this runnable from switchIcon so it
            // cannot fire after the screen is gone.
            switchIcon.postDelayed(switchCooldownRunnable, 5000);
            // With Wi-Fi off, toggleWifi turns it on. With it on, the platform WifiManager is
            // fetched lazily from the SDK context when the cached field is null, then disabled
            // directly.
            if (!AccountManager.getInstance().isWifiEnabled()) {
                AccountManager.getInstance().toggleWifi();
            } else {
                AccountManager accountManager = AccountManager.getInstance();
                if (accountManager.wifiManager == null) {
                    accountManager.wifiManager = (WifiManager) WifiSdk.getInstance()
                            .getContext().getSystemService(Context.WIFI_SERVICE);
                }
                accountManager.wifiManager.setWifiEnabled(false);
            }

        } else if (id == R.id.view_wifi_info_bar) {
            // While the network-unavailable overlay is showing, a tap on the info bar only closes
            // the overlay; no card broadcast is sent and the info bar is not toggled.
            if (dismissOverlay())
                return;

            AppBroadcastManager.getInstance().sendBroadcast(
                    "com.lorleza.wifi.sdk.view_click_card");
            toggleInfoBar();

        } else if (id == R.id.tv_disconnect) {
            AppBroadcastManager.getInstance().sendBroadcast(
                    "com.lorleza.wifi.sdk.view_click_wifi_disconnect");
            confirmDisconnect();

        } else if (id == R.id.rl_info_wifi_close_area) {
            AccountManager.getInstance().toggleWifi();

        } else if (id == R.id.iv_title_bar_more) {
            // MoreActivity is started with request code 8; onActivityResult in this class acts
            // only on codes 1 and 2.
            MoreActivity.launch(this, 8);
            AppBroadcastManager.getInstance()
                    .sendBroadcast("com.lorleza.wifi.sdk.view_click_more_button");

        }
    }

    /**
     * Hook for the subclass, run near the end of onCreate and again from onWifiOpened and
     * onWifiOpenedLocked.
     */
    protected abstract void onConnectStart();

    /**
     * Runs in onCreate after every view field and both switch icon ids are set, but before the
     * switch icon is shown or given its image, so overrides may use those fields.
     */
    protected void onExtraInit() {
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.lorleza_sdk_activity_wifi_manager;
    }

    @Override
    protected final String getTitleText() {
        return StringConfig.getInstance().appName;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // active and firstResume are set before anything else in onCreate, so the refresh hooks
        // called further down already see them.
        this.active = true;
        this.firstResume = true;

        // The shared receiver is registered for every home and view_click action before home.enter
        // is sent, so it receives that broadcast; onDestroy sends home.exit and then unregisters
        // the same receiver.
        AppBroadcastManager broadcastManager = AppBroadcastManager.getInstance();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.lorleza.wifi.sdk.activity.home.enter");
        filter.addAction("com.lorleza.wifi.sdk.activity.home.exit");
        filter.addAction("com.lorleza.wifi.sdk.view.click.wifi.switcher");
        filter.addAction("com.lorleza.wifi.sdk.view_click_wifi_disconnect");
        filter.addAction("com.lorleza.wifi.sdk.view_click_card_off");
        filter.addAction("com.lorleza.wifi.sdk.view_click_card");
        filter.addAction("com.lorleza.wifi.sdk.view_click_ad");
        filter.addAction("com.lorleza.wifi.sdk.view_click_one_key_connect");
        filter.addAction("com.lorleza.wifi.sdk.view_click_input_pwd_link");
        filter.addAction("com.lorleza.wifi.sdk.view_click_input_pwd_cancel");
        filter.addAction("com.lorleza.wifi.sdk.view_click_share_wifi");
        filter.addAction("com.lorleza.wifi.sdk.view_click_more");
        filter.addAction("com.lorleza.wifi.sdk.view_click_show_one_key_connect_button");
        filter.addAction("com.lorleza.wifi.sdk.view_click_show_ad");
        filter.addAction("com.lorleza.wifi.sdk.view_click_show_card");
        filter.addAction("com.lorleza.wifi.sdk.view_click_refresh");
        filter.addAction("com.lorleza.wifi.sdk.view_click_up_slide");
        filter.addAction("com.lorleza.wifi.sdk.view_click_sd_wifi");
        filter.addAction("com.lorleza.wifi.sdk.view_click_connected_wifi");
        filter.addAction("com.lorleza.wifi.sdk.view_click_open_wifi");
        filter.addAction("com.lorleza.wifi.sdk.view_click_other_wifi");
        filter.addAction("com.lorleza.wifi.sdk.view_click_more_button");
        filter.addAction("com.lorleza.wifi.sdk.view_click_more_click_debug");
        LocalBroadcastManager.getInstance(broadcastManager.context).registerReceiver(
                broadcastManager.receiver, filter);
        AppBroadcastManager.getInstance().sendBroadcast(
                "com.lorleza.wifi.sdk.activity.home.enter");
        // The records of earlier visits, up to the last time the screen was left, go to the server.
        if (PreferenceStore.getString(getApplicationContext(), "sd36453519404436") != null) {
            // requestSync sends a SyncRequest; on success its callback can remove the records that
            // clearExpiredRecords deletes by that same stored value.
            requestSync(this);
        }

        this.wifiOn = true;
        this.resources = getResources();
        // Removing before adding leaves the hub's listener list with a single entry for this
        // activity even if it had been added before.
        StateListenerHub listenerHub = StateListenerHub.getInstance();
        listenerHub.removeListener(this);
        listenerHub.listeners.add(this);
        this.wifiListView = (FloatingGroupExpandableListView) findViewById(R.id.listview_wifi);
        // The scroll listener is attached before the footer and the adapter exist.
        this.wifiListView.setOnScrollListener(new WifiListScrollListener(this));

        // The footer is inflated with a null parent, so its layout params must be set explicitly.
        this.footerText = ((TextView) getLayoutInflater().inflate(
                R.layout.lorleza_sdk_listview_footer, null));
        AbsListView.LayoutParams layout = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                this.resources
                        .getDimensionPixelSize(R.dimen.lorleza_sdk_listview_footer_view_height));
        this.footerText.setLayoutParams(layout);
        this.footerText.setGravity(Gravity.CENTER);
        // buildFooterText produces the same text here and in onStateChanged, so the footer always
        // reflects the current preference and plugin version.
        String text = buildFooterText();
        this.footerText.setText(text);
        this.wifiListView.addFooterView(this.footerText);

        // initPullRefresh and startRefresh run before the view fields below are looked up.
        // Overrides must not touch authDescText, ssidText, infoCheckBox and the like at this
        // point.
        initPullRefresh();
        startRefresh();

        // From here on the card's views are looked up; each is assumed present in
        // lorleza_sdk_activity_wifi_manager, since nothing below checks for null.
        this.authDescText = ((TextView) findViewById(R.id.tv_wifi_auth_desc));
        this.connectingDotText = ((TextView) findViewById(R.id.tv_wifi_auth_connecting_dot));
        this.infoCheckBox = ((CheckBox) findViewById(R.id.cb_store_info_viz));
        this.switchIcon = ((ImageView) findViewById(R.id.iv_icon_wifi_switch));
        this.wifiInfoBar = findViewById(R.id.view_wifi_info_bar);
        this.storeIcon = ((ImageView) findViewById(R.id.iv_icon_store));
        this.wifiContentLayout = ((RelativeLayout) findViewById(R.id.rl_wifi_content));
        this.separatorView = findViewById(R.id.view_separator_store_info);
        this.portalWebView = ((SdWebView) findViewById(R.id.wv_store_info));
        this.ssidText = ((TextView) findViewById(R.id.tv_connecting_ssid));
        this.disconnectButton = ((TextView) findViewById(R.id.tv_disconnect));
        this.networkUnavailableView = ((TextView) findViewById(R.id.tv_network_unavailable));
        this.infoAreaLayout = ((LinearLayout) findViewById(R.id.ll_wifi_info_area));
        this.closeAreaLayout = ((RelativeLayout) findViewById(R.id.rl_info_wifi_close_area));
        this.loadingLayout = ((LinearLayout) findViewById(R.id.ll_wifi_loading));
        this.storeNameText = ((TextView) findViewById(R.id.tv_connecting_store_name));
        this.desc1Text = ((TextView) findViewById(R.id.tv_wifi_desc_1));
        this.desc2Text = ((TextView) findViewById(R.id.tv_wifi_desc_2));

        // One shared onClick handles the disconnect button, the close area, the info bar, the
        // switch icon and the more button.
        this.disconnectButton.setOnClickListener(this);
        this.closeAreaLayout.setOnClickListener(this);

        this.wifiInfoBar.setOnClickListener(this);
        // The info bar also takes long presses, through a listener bound to this activity.
        this.wifiInfoBar.setOnLongClickListener(new WifiItemLongClickListener(
                this));

        // Touches outside the portal web view go to an OverlayDismissToggle bound to this
        // activity.
        this.portalWebView.setOutsideOnTouchListener(new OverlayDismissToggle(this));

        // A zero resource id or a null color state list in ThemeConfig means the layout's own
        // disconnect button look is kept.
        if (ThemeConfig.getInstance().disconnectBackground != 0) {
            this.disconnectButton
                    .setBackgroundResource(ThemeConfig.getInstance().disconnectBackground);
        }
        if (ThemeConfig.getInstance().hintColorStates != null) {
            this.disconnectButton
                    .setTextColor(ThemeConfig.getInstance().hintColorStates);
        }

        if (ThemeConfig.getInstance().switchOnIcon != 0) {
            this.iconSwitchOn = ThemeConfig.getInstance().switchOnIcon;
        } else {
            this.iconSwitchOn = R.drawable.lorleza_sdk_icon_switch_wifi_on;
        }

        if (ThemeConfig.getInstance().switchOffIcon != 0) {
            this.iconSwitchOff = ThemeConfig.getInstance().switchOffIcon;
        } else {
            this.iconSwitchOff = R.drawable.lorleza_sdk_icon_switch_wifi_off;
        }

        onExtraInit();

        this.switchIcon.setVisibility(View.VISIBLE);
        this.switchIcon.setOnClickListener(this);
        // The switch icon starts out matching Wi-Fi's enabled state at creation time; the open and
        // close handlers update it later.
        if (AccountManager.getInstance().isWifiEnabled()) {
            this.switchIcon.setImageResource(this.iconSwitchOn);
        } else {
            this.switchIcon.setImageResource(this.iconSwitchOff);
        }

        ImageView moreButton = (ImageView) findViewById(R.id.iv_title_bar_more);
        // This stored flag, default false, removes the more button from the layout; otherwise the
        // button gets an optional themed icon, horizontal padding from resources and this activity
        // as its click listener.
        boolean hideMoreButton = PreferenceStore.getBoolean(
                getApplicationContext(),
                "sd39403536183512464936034514053405156", false);
        if (hideMoreButton) {
            moreButton.setVisibility(View.GONE);
        } else {
            if (ThemeConfig.getInstance().moreIcon != 0) {
                moreButton
                        .setImageResource(ThemeConfig.getInstance().moreIcon);
            }
            int padding = this.resources
                    .getDimensionPixelSize(R.dimen.lorleza_sdk_title_bar_view_padding);
            moreButton.setPadding(padding, 0, padding, 0);
            moreButton.setOnClickListener(this);
            moreButton.setVisibility(View.VISIBLE);
        }

        // The card's two description lines start with the texts StringConfig gives for the closed
        // state.
        this.desc1Text
                .setText(StringConfig.getInstance().descriptionWhenClose);
        this.desc2Text
                .setText(StringConfig.getInstance().descriptionWhenCloseAlt);

        // From API 11 on (SDK_INT above 10) the list's loading bar gets a LoadingDrawable built
        // from the provider; on older versions the layout's own indeterminate drawable stays.
        if (Build.VERSION.SDK_INT > 10) {
            ProgressBar loadingBar = (ProgressBar) findViewById(R.id.pb_wifi_list_loading);
            LoadingDrawableProvider provider = new LoadingDrawableProvider(this);
            loadingBar.setIndeterminateDrawable(new LoadingDrawable(
                    provider.drawable));
        }

        // Opening the screen with Wi-Fi off turns it on; onWifiOpened then updates the switch
        // icon.
        if (!AccountManager.getInstance().isWifiEnabled()) {
            AccountManager.getInstance().toggleWifi();
        }

        // These keys match those written by onSaveInstanceState, so after the process is recreated
        // the SDK's static token, uid and info come back; on a fresh start the statics are left as
        // they are.
        if (savedInstanceState != null) {
            WifiSdk.appToken = savedInstanceState.getString("sd5146423645");
            WifiSdk.uid = savedInstanceState.getString("sd524035");
            WifiSdk.info = savedInstanceState.getString("sd40453746");
        }

        this.contentReady = true;
        // contentReady is already true here, so the adapter and setSecureMode both receive true.
        this.wifiListAdapter = new WifiListAdapter(this, this.contentReady);

        WifiConnectManager.getInstance().setSecureMode(this.contentReady);
        // The manager reports events through statusListener; when statusListener is null, a
        // DefaultWifiManagerEvents bound to the manager is used instead.
        WifiConnectManager.getInstance().listView = this.statusListener == null ? new DefaultWifiManagerEvents(
                WifiConnectManager.getInstance()) : this.statusListener;

        // onConnectStart runs before scheduleInitRetry, so the subclass has started before the
        // delayed check is queued.
        onConnectStart();
        scheduleInitRetry();

        // fromIntent is reset first so that only the current Intent decides whether autoConnect is
        // suppressed.
        this.fromIntent = false;
        Intent intent = getIntent();
        if (intent != null) {
            String ssid = intent.getStringExtra("sd50504035");
            String password = intent.getStringExtra("sd505040351532505054464935");
            // An SSID with a password builds a fresh WifiVo whose security type comes from the
            // extra, defaulting to the plugin's WPA type. An SSID alone reuses the manager's entry
            // for it, which may be null. Without an SSID, lastVo is left unchanged.
            if (AppUtils.isNotEmpty(ssid)) {
                if (AppUtils.isNotEmpty(password)) {
                    this.fromIntent = true;
                    int securityType = intent.getIntExtra(
                            "sd50504035183634524940515619564736",
                            WifiPluginManager.getInstance()
                                    .getWpaSecurityType());
                    WifiVo vo = new WifiVo();
                    vo.ssid = ssid;
                    vo.password = password;
                    vo.securityType = securityType;
                    WifiConnectManager.getInstance().lastVo = vo;
                } else {
                    WifiVo vo = WifiConnectManager.getInstance()
                            .findBySsid(ssid);
                    WifiConnectManager.getInstance().lastVo = vo;
                }
            }
        }

        // This version name is the case the plugin-unload alert is shown for. scheduleInitRetry
        // and connectToWifi treat it specially too.
        if ("0.0.001".equals(WifiPluginManager.getInstance().getVersionName())) {
            String message = getString(R.string.lorleza_sdk_wifi_plugin_unload);
            String buttonText = getString(R.string.lorleza_sdk_button_confirm);
            DialogManager.getInstance().showAlertDialog(this, null, message,
                    buttonText);
        }
    }

    /**
     * Called in onCreate before any card view is looked up.
     */
    protected abstract void initPullRefresh();

    /**
     * Abstract hook for reloading the screen's content.
     */
    protected abstract void refreshContent();

    /**
     * Called by StateListenerHub; footerText exists from onCreate until destroy, when this
     * activity leaves the hub.
     */
    @Override
    public final void onStateChanged() {
        String text = buildFooterText();
        this.footerText.setText(text);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // This activity leaves the hub first, so no onStateChanged call reaches a destroyed
        // screen.
        StateListenerHub.getInstance().removeListener(this);
        // dotsRunnable is posted to the shared SDK handler, not to a view, so it has to be
        // removed explicitly here.
        WifiSdk.getInstance().handler.removeCallbacks(this.dotsRunnable);

        WifiConnectManager connectManager = WifiConnectManager.getInstance();
        // The manager leaves all three registries and is marked disabled before the static
        // instance is cleared; because handleWifiResponse checks enabled, a server reply that
        // arrives late is then ignored.
        ConnectionCallbackRegistry.getInstance().unregister(connectManager);
        EventRegistry.getInstance().unregister(connectManager);
        WifiScanListenerRegistry.getInstance().unregister(connectManager);
        connectManager.enabled = false;
        WifiConnectManager.instance = null;

        WifiSdk sdk = WifiSdk.getInstance();
        // removeCallbacksAndMessages(null) drops every pending callback and message on the SDK
        // handler, including any queued HideInfoAreaRunnable, DisconnectRunnable or
        // AutoConnectRunnable.
        if (sdk.handler != null) {
            sdk.handler.removeCallbacksAndMessages(null);
        }

        WifiPluginManager pluginManager = WifiPluginManager.getInstance();
        WifiSdk.getInstance().handler.removeCallbacks(pluginManager.pluginWaitTask);
        WifiSdk.getInstance().handler.removeCallbacks(pluginManager.loginWaitTask);

        AccountManager accountManager = AccountManager.getInstance();
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; the catch prints the error so the rest of the teardown still runs.
        try {
            Context context = WifiSdk.getInstance().getContext();
            if (context != null && accountManager.wifiStateReceiver != null) {
                context.unregisterReceiver(accountManager.wifiStateReceiver);
            }
            WifiSdk.getInstance().handler.removeCallbacks(accountManager.stateCheckRunnable);
            // The AccountManager singleton and its cached platform WifiManager are dropped
            // together with the receiver.
            AccountManager.singleton = null;
            accountManager.wifiManager = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The init-retry check and the switch cooldown were posted to views, not to the SDK
        // handler, so they are removed from those same views.
        titleView.removeCallbacks(this.checkRunnable);
        switchIcon.removeCallbacks(this.switchCooldownRunnable);
        AppBroadcastManager.getInstance().sendBroadcast(
                "com.lorleza.wifi.sdk.activity.home.exit");
        AppBroadcastManager broadcastManager = AppBroadcastManager.getInstance();
        LocalBroadcastManager.getInstance(broadcastManager.context).unregisterReceiver(
                broadcastManager.receiver);
    }

    /**
     * Stores the SDK's static token, uid and info under the keys that onCreate reads back from
     * savedInstanceState.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("sd5146423645", WifiSdk.appToken);
        outState.putString("sd524035", WifiSdk.uid);
        outState.putString("sd40453746", WifiSdk.info);
    }

    /**
     * Abstract refresh hook, called once in onCreate before any card view is looked up and again
     * after a network is forgotten.
     */
    protected abstract void startRefresh();

    /**
     * Common refresh step for subclasses: it resets the list selection, marks Wi-Fi as on and asks
     * the manager to scan. autoConnect is true only when the SDK's init has responded and the
     * screen was not opened with an Intent password. For example, after an Intent with SSID and
     * password the first refresh sets autoConnect to false and clears fromIntent, so the next
     * refresh follows initResponded.
     */
    protected final void onRefresh() {
        if (this.wifiListAdapter != null) {
            this.wifiListAdapter.selectedPosition = 0;
        }
        this.wifiOn = true;
        this.refreshed = true;

        WifiConnectManager.getInstance().autoConnect = ((WifiSdk.initResponded) && (!this.fromIntent));
        WifiConnectManager.getInstance().scanRequested = true;
        AccountManager.getInstance().refreshState();

        if (this.fromIntent) {
            this.fromIntent = false;
        }
        // The first refresh after creation sends no refresh-click broadcast; every later one does.
        if (!this.firstResume) {
            AppBroadcastManager.getInstance().sendBroadcast(
                    "com.lorleza.wifi.sdk.view_click_refresh");
        }
        this.firstResume = false;

        // If the network-unavailable overlay is showing, a refresh closes the card.
        if ((this.networkUnavailableView != null)
                && (this.networkUnavailableView.getVisibility() == View.VISIBLE)) {
            hideInfoArea();
        }
    }

    /**
     * Request code 1 comes back from the password dialog (see connectSelected and
     * launchPasswordInput) and code 2 from the more-action dialog; results that are not RESULT_OK
     * are dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1) {
            if (data != null) {
                WifiVo vo = data.getParcelableExtra("sd544037402146");
                if (vo != null) {
                    // The password arrives as its own extra and is copied onto the returned WifiVo
                    // before connecting.
                    vo.password = data
                            .getStringExtra("sd505040351532505054464935");
                    connectToWifi(vo);
                }
            }

        } else if ((requestCode == 2) && (data != null)) {
            WifiVo vo = data.getParcelableExtra("sd544037402146");
            if (vo != null) {
                int option = data
                        .getIntExtra("sd33525151464519564736", 0);

                // The chosen action defaults to 0 when the extra is missing; a value matching none
                // of the cases does nothing.
                switch (option) {
                case WifiMoreActionDialogActivity.ACTION_CONNECT:
                    selectWifi(vo);
                    if (this.wifiListAdapter != null) {
                        this.wifiListAdapter.hideWifiInfo(vo);
                    }
                    break;
                case WifiMoreActionDialogActivity.ACTION_DISCONNECT:
                    confirmDisconnect();
                    break;
                // Forgetting the network sets needPasswordRetry before startRefresh runs, so
                // the hook sees the retry request.
                case WifiMoreActionDialogActivity.ACTION_REMOVE:
                    this.needPasswordRetry = true;
                    WifiConnectManager.getInstance().forget(vo);
                    startRefresh();
                    break;
                case WifiMoreActionDialogActivity.ACTION_STORE_INFO:
                    // The portal flag defaults to true when the extra is missing.
                    boolean isPortal = data.getBooleanExtra(
                            "sd40502240374024645453634513635", true);

                    if (isPortal) {
                        // If the portal checkbox is already showing, the existing portal is
                        // toggled; otherwise the portal is loaded fresh from vo. Either way the
                        // list's expanded entries are collapsed afterwards.
                        if (this.infoCheckBox.getVisibility() == View.VISIBLE) {
                            toggleInfoBar();
                        } else {
                            showWebPortal(vo);
                        }

                        this.wifiListAdapter.clearExpanded();
                    } else {
                        // For a network without a portal, the portal is hidden, the checkbox is
                        // unchecked and the entry's info expands in the list instead.
                        hideWebPortal();
                        this.infoCheckBox.setChecked(false);
                        this.wifiListAdapter.showWifiInfo(vo);
                    }
                    break;
                case WifiMoreActionDialogActivity.ACTION_WIFI_DETAIL:
                    WifiDetailActivity.launch(this, vo);
                }
            }
        }
    }

    /**
     * Asks for a password only when the network is not in state 1, has no saved networkId above 0,
     * and is not the plugin's open type; every other non-null network is connected at once. For
     * example, a WPA network with networkId -1 in state 0 opens the password dialog, while the
     * same network with networkId 5 connects directly.
     */
    final void connectSelected(WifiVo vo) {
        if (vo == null) {
            return;
        }

        if (vo.state != 1 && vo.networkId <= 0) {
            int securityType = vo.securityType;
            if (securityType != WifiPluginManager.getInstance()
                    .getOpenSecurityType()) {
                WifiInputPasswordDialogActivity.launch(this, vo, 1);
                return;
            }
        }
        connectToWifi(vo);
    }

    /**
     * Puts the card into its connected state: it shows the checking-connectivity text, applies the
     * connected SSID cap, shows the disconnect button and hides the unavailable notice.
     */
    final void startConnectivityCheck(WifiVo vo) {
        showInfoArea();
        setAuthDesc(R.string.lorleza_sdk_auth_status_desc_checking_connectivity);
        applySsidFilter(false);
        this.disconnectButton.setVisibility(View.VISIBLE);
        this.networkUnavailableView.setVisibility(View.GONE);

        bindStoreInfo(vo);
        // Dialogs that DialogManager stores under the switch-wifi message text are dismissed and
        // their entry removed, so a switch confirmation opened by selectWifi does not stay open
        // once a connection is being checked.
        DialogManager dialogManager = DialogManager.getInstance();
        String switchMessage = getString(R.string.lorleza_sdk_dialog_info_switch_wifi);
        if (switchMessage != null) {
            if (dialogManager.dialogs != null) {
                List shownDialogs = (List) dialogManager.dialogs.get(switchMessage);
                if (shownDialogs != null) {
                    for (Dialog dialog : (List<Dialog>) shownDialogs) {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }
            }
            if (switchMessage != null && dialogManager.dialogs != null) {
                dialogManager.dialogs.remove(switchMessage);
            }
        }

        // connecting is set before the dots start.
        this.connecting = true;
        startAuthAnimation();
    }

    /**
     * Bind store information to UI
     */
    final void bindStoreInfo(WifiVo vo) {

        // A null vo changes nothing. With a store name, the name shows and the SSID drops to the
        // small size in the SSID color. Without one, the name is hidden and the SSID takes the
        // store-name color at medium size. The status text always follows the SSID's size.
        if (vo != null) {
            if (vo.ssid != null) {
                setSsidText(vo.ssid);
            }

            if (AppUtils.isNotEmpty(vo.storeName)) {
                String storeName = vo.storeName;
                this.storeNameText.setText(storeName);
                this.storeNameText.setVisibility(View.VISIBLE);
                this.ssidText.setTextColor(this.resources
                        .getColor(R.color.lorleza_sdk_label_wifi_ssid));
                this.ssidText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this.resources
                                .getDimensionPixelSize(R.dimen.lorleza_sdk_font_size_small));
                this.authDescText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this.resources
                                .getDimensionPixelSize(R.dimen.lorleza_sdk_font_size_small));
            } else {
                this.storeNameText.setVisibility(View.GONE);
                this.ssidText.setTextColor(this.resources
                        .getColor(R.color.lorleza_sdk_label_store_name));
                this.ssidText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this.resources
                                .getDimensionPixelSize(R.dimen.lorleza_sdk_font_size_medium));
                this.authDescText.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        this.resources
                                .getDimensionPixelSize(R.dimen.lorleza_sdk_font_size_medium));
            }

            bindStoreIcon(vo);
        }
    }

    /**
     * Expects a non-null vo; bindStoreInfo calls it only after its own null check. The icon URL
     * built from the file name is loaded into storeIcon at a square size from resources, with the
     * default store drawable passed along; an empty name or contentReady being false hides the
     * icon.
     */
    final void bindStoreIcon(WifiVo vo) {
        if (this.contentReady) {
            String iconFileName = vo.iconName;
            if (AppUtils.isNotEmpty(iconFileName)) {
                int size = this.resources
                        .getDimensionPixelSize(R.dimen.lorleza_sdk_icon_store_width_height);

                String iconUrl = AppUtils.toIconUrl(iconFileName);
                BitmapLruCache.getInstance().displayImage(iconUrl,
                        this.storeIcon, size, size,
                        R.drawable.lorleza_sdk_icon_default_store);
                this.storeIcon.setVisibility(View.VISIBLE);
            } else {
                this.storeIcon.setVisibility(View.GONE);
            }
        } else {
            this.storeIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Switches the card to connecting and clears any portal before touching the manager. For a
     * non-null vo, it records the target, marks the manager connecting in state 2, zeroes
     * retryCount and refreshes the list without the target's SSID. A null vo only updates the
     * card.
     */
    final void connectToWifi(WifiVo vo) {
        setAuthDesc(R.string.lorleza_sdk_auth_status_desc_connecting);
        hideNetworkStatus();
        applySsidFilter(true);
        bindStoreInfo(vo);
        showInfoArea();
        resetWebView();
        this.connecting = false;
        startAuthAnimation();
        WifiConnectManager connectManager = WifiConnectManager.getInstance();
        if (vo != null) {
            connectManager.targetVo = vo;
            connectManager.connecting = true;
            connectManager.state = 2;
            connectManager.retryCount = 0;
            connectManager.refreshExcluding(connectManager.targetVo.ssid);
            if (connectManager.connectedVo != null) {
                // an existing connection is switched over unless the plugin is not loaded
                if (!WifiPluginManager.getInstance().getVersionName().equals("0.0.001")) {
                    // When another network is connected, disconnectCurrent(true) is called and
                    // connectFromTarget is not called from here; it is called only when nothing is
                    // connected or the plugin reports version 0.0.001.
                    connectManager.disconnectCurrent(true);
                    return;
                }
            }
            connectManager.connectFromTarget();
        }
    }

    /**
     * Sizes the portal to the screen width minus twice the info bar's right padding. The height is
     * that width times 0.6 for portalSize 0 and times 0.3 for portalSize 1; any other size gives a
     * height of 0. For example, a 1080 px screen with 24 px padding gives 1032 px wide and
     * (int)(1032 * 0.6) = 619 px high.
     */
    private void showWebPortal(WifiVo vo) {
        ViewGroup.LayoutParams layout = this.portalWebView.getLayoutParams();
        float targetHeight = 0.0F;
        int webViewWidth = AppUtils.getScreenWidth(this.resources)
                - this.resources
                        .getDimensionPixelSize(R.dimen.lorleza_sdk_wifi_info_bar_padding_right)
                * 2;
        switch (vo.portalSize) {
        case 0:
            targetHeight = 0.6F;
            break;
        case 1:
            targetHeight = 0.3F;
            break;
        }

        layout.width = webViewWidth;
        layout.height = ((int) (webViewWidth * targetHeight));

        this.portalWebView.setLayoutParams(layout);
        this.portalWebView.loadUrl(vo.portalUrl);
        // The subclass's onPortalReady runs after loadUrl starts, and the checkbox is then shown
        // checked to mark the portal as open.
        onPortalReady();
        this.infoCheckBox.setVisibility(View.VISIBLE);
        this.infoCheckBox.setChecked(true);
    }

    /**
     * Hook that reveals the portal area; also called when the info bar is toggled open.
     */
    protected abstract void onPortalReady();

    /**
     * Hook that hides the portal area; resetWebView, dismissOverlay and toggleInfoBar call it.
     */
    protected abstract void hideWebPortal();

    /**
     * Offers to re-enter the password; InputPasswordCallback bound to this activity handles the
     * button.
     */
    final void showPasswordError() {
        DialogManager.getInstance()
                .showConfirmDialog(
                        this,
                        getString(R.string.lorleza_sdk_dialog_title_wifi_password_incorrect),
                        getString(R.string.lorleza_sdk_dialog_info_wifi_password_incorrect),
                        getString(R.string.lorleza_sdk_button_input_password),
                        new InputPasswordCallback(this));
    }

    /**
     * Queues the init check on titleView after 3000 ms, but not when the plugin reports version
     * 0.0.001 or the SDK is already initialized.
     */
    final void scheduleInitRetry() {
        if ("0.0.001".equals(WifiPluginManager.getInstance().getVersionName())) {
            return;
        }
        if (WifiSdk.initialized) {
            return;
        }
        this.titleView.postDelayed(this.checkRunnable, 3000L);
    }

    /**
     * Removing before posting keeps at most one dotsRunnable queued on the SDK handler, however
     * often connect steps restart the animation.
     */
    final void startAuthAnimation() {
        this.connectingDotText.setVisibility(View.VISIBLE);
        WifiSdk.getInstance().handler.removeCallbacks(this.dotsRunnable);
        WifiSdk.getInstance().handler.post(this.dotsRunnable);
    }

    /**
     * Each time the card is shown, a show_card broadcast is also sent.
     */
    final void showInfoArea() {
        this.infoAreaLayout.setVisibility(View.VISIBLE);
        AppBroadcastManager.getInstance().sendBroadcast(
                "com.lorleza.wifi.sdk.view_click_show_card");
    }

    /**
     * Hook that ends the pull-refresh state; both Wi-Fi closed handlers call it.
     */
    protected abstract void onRefreshComplete();

    /** Wi-Fi is being turned on or the list is being scanned: the loading tips show. */
    protected abstract void showLoadingTips();

    /** The loading tips go. */
    protected abstract void hideLoadingTips();

    protected final void hideInfoArea() {
        this.infoAreaLayout.setVisibility(View.GONE);
    }

    /**
     * DisconnectCallback bound to this activity acts on the confirm button.
     */
    private void confirmDisconnect() {
        DialogManager.getInstance().showConfirmDialog(
                this,
                getString(R.string.lorleza_sdk_dialog_title_info),
                getString(R.string.lorleza_sdk_dialog_info_disconnect_wifi),
                getString(R.string.lorleza_sdk_button_confirm),
                new DisconnectCallback(this));
    }

    /**
     * Returns true when the tap was consumed by closing the network-unavailable overlay. The info
     * area is then hidden 500 ms later.
     */
    final boolean dismissOverlay() {
        // The card is hidden after the 500 ms delay on the SDK handler, not at once; onDestroy
        // clears that handler, so the delayed hide does not run after destroy.
        if ((this.networkUnavailableView != null)
                && (this.networkUnavailableView.getVisibility() == View.VISIBLE)) {
            hideWebPortal();
            WifiSdk.getInstance().handler.postDelayed(new HideInfoAreaRunnable(this),
                    500L);
            return true;
        }
        return false;
    }

    /**
     * Hides the portal through the hook unless it is already GONE, then blanks the web view by
     * clearing history and cache, loading about:blank and freeing memory. WebView.pauseTimers
     * pauses the JavaScript timers of every WebView in the process, not only this one.
     */
    final void resetWebView() {
        if (this.portalWebView.getVisibility() != View.GONE) {
            hideWebPortal();
        }
        this.infoCheckBox.setVisibility(View.GONE);
        this.portalWebView.clearHistory();
        this.portalWebView.clearCache(true);
        this.portalWebView.loadUrl("about:blank");
        this.portalWebView.freeMemory();
        this.portalWebView.pauseTimers();
    }

    /**
     * Does nothing while the checkbox is GONE. When it is checked, the portal is hidden; when
     * unchecked, the list's expanded entries are collapsed and the portal is shown. toggle then
     * flips the check so it matches the new portal state.
     */
    private void toggleInfoBar() {
        if (this.infoCheckBox.getVisibility() != View.GONE) {
            if (this.infoCheckBox.isChecked()) {
                hideWebPortal();
            } else {
                this.wifiListAdapter.clearExpanded();
                onPortalReady();
            }
            this.infoCheckBox.toggle();
        }
    }

    /**
     * Hides both the disconnect button and the unavailable notice.
     */
    final void hideNetworkStatus() {
        this.disconnectButton.setVisibility(View.GONE);
        this.networkUnavailableView.setVisibility(View.GONE);
    }

    /**
     * A non-empty portal URL shows the portal and collapses the list's expanded entries; otherwise
     * the web view is reset. vo must not be null.
     */
    public final void updatePortal(WifiVo vo) {
        if (AppUtils.isNotEmpty(vo.portalUrl)) {
            showWebPortal(vo);
            if (this.wifiListAdapter != null) {
                this.wifiListAdapter.clearExpanded();
            }
        } else {
            resetWebView();
        }
    }

    /**
     * Shows an alert titled as a connect failure with the given message.
     */
    protected final void showConnectFailDialog(String message) {
        DialogManager.getInstance().showAlertDialog(
                this,
                getString(R.string.lorleza_sdk_dialog_title_wifi_connect_fail),
                message,
                getString(R.string.lorleza_sdk_button_confirm));
    }

    /**
     * While the manager is in state 2 (set by connectToWifi) or state 8, choosing a network first
     * asks to switch. Otherwise the network connects at once when it is new (not state 1, no
     * portal flag, no saved networkId) or its level is at least -65; since && binds tighter than
     * ||, either condition alone is enough. For example, a saved network at level -70 gets the
     * weak-signal confirmation, while a new one at -80 connects.
     */
    public final void selectWifi(WifiVo vo) {
        if (vo != null) {
            WifiConnectManager connectManager = WifiConnectManager.getInstance();
            if (connectManager.state == 2 || connectManager.state == 8) {
                DialogManager.getInstance().showConfirmDialog(
                        this,
                        getString(R.string.lorleza_sdk_dialog_title_info),
                        getString(R.string.lorleza_sdk_dialog_info_switch_wifi),
                        getString(R.string.lorleza_sdk_button_confirm),
                        new ConnectVoCallback(this, vo));
            } else if (vo.state != 1 && vo.portalFlag != 1 && vo.networkId <= 0
                    || vo.level >= -65) {
                connectSelected(vo);
            } else {
                DialogManager.getInstance().showConfirmDialog(
                        this,
                        getString(R.string.lorleza_sdk_dialog_title_info),
                        getString(R.string.lorleza_sdk_dialog_info_wifi_level_weak),
                        getString(R.string.lorleza_sdk_button_confirm),
                        new WeakSignalCallback(this, vo));
            }
        }
    }

    /**
     * Disconnects the connected network, 200 ms later while the portal is visible.
     */
    static void disconnect(WifiManagerBaseActivity activity) {
        // While the portal is visible, the disconnect is delayed by 200 ms on the SDK handler;
        // otherwise disconnectCurrent(false) runs at once.
        if (activity.portalWebView.getVisibility() == View.VISIBLE) {
            WifiSdk.getInstance().handler.postDelayed(new DisconnectRunnable(activity), 200L);
        } else {
            WifiConnectManager.getInstance().disconnectCurrent(false);
        }
    }

    /**
     * Only a result with code 100 deletes anything: the rows in that table whose column is at most
     * the value stored under the same preference key that onCreate checks before syncing.
     */
    static void clearExpiredRecords(WifiManagerBaseActivity activity, ResponseResult result) {
        if (result != null && result.code == 100) {
            String expireTime = PreferenceStore.getString(activity.getApplicationContext(),
                    "sd36453519404436");
            DatabaseManager.getInstance().getDatabase().delete("sd15249561546404551",
                    "sd51404436 <= ?", new String[] { expireTime });
        }
    }

    /**
     * Card state while an IP address is being obtained: connecting SSID cap, store info, no
     * disconnect button or notice, blank portal, running dots.
     */
    static void showObtainingIp(WifiManagerBaseActivity activity, WifiVo vo) {
        activity.setAuthDesc(R.string.lorleza_sdk_auth_status_desc_ip_obtaining);
        activity.showInfoArea();
        activity.applySsidFilter(true);
        activity.bindStoreInfo(vo);
        activity.hideNetworkStatus();
        activity.resetWebView();
        activity.connecting = false;
        activity.startAuthAnimation();
    }

    static void showSsid(WifiManagerBaseActivity activity, String ssid) {
        activity.setSsidText(ssid);
    }

    /**
     * Gives the adapter the new groups, then sets a fresh ExpandableListAdapterWrapper on the list
     * and expands every group, so the wrapper's group count decides how many groups are opened.
     */
    static void updateWifiList(WifiManagerBaseActivity activity, LinkedHashMap wifiGroups) {
        if (activity.wifiListAdapter != null) {
            activity.wifiListAdapter.setGroups(wifiGroups);
        }
        if (activity.wifiListView != null) {
            ExpandableListAdapterWrapper groupAdapter = new ExpandableListAdapterWrapper(activity.wifiListAdapter);
            activity.wifiListView.setAdapter(groupAdapter);
            for (int group = 0; group < groupAdapter.getGroupCount(); group++) {
                activity.wifiListView.expandGroup(group);
            }
        }
    }

    /** A new list folds the weak free (recommended) networks again. */
    static void clearRecommended(WifiManagerBaseActivity activity) {
        // Resets the adapter's weakSignalCount to 0; the adapter must already exist.
        activity.wifiListAdapter.weakSignalCount = 0;
    }

    /** The connected network does not reach the internet: the card says so. */
    static void showDisconnectedState(WifiManagerBaseActivity activity) {
        activity.networkUnavailableView.setVisibility(View.VISIBLE);
    }

    /** Asks the server for the stores of the access points in range, once per set of them. */
    static void requestStoreInfo(WifiManagerBaseActivity activity) {
        // Sends one ssid and bssid pair per scan result, with the SSID passed through
        // normalizeSsid. The serialized array is compared with the last one asked for. A new set
        // is remembered, the cached answer is cleared and the request is sent; the same set with a
        // stored answer reapplies that answer; the same set still waiting for an answer does
        // nothing.
        JSONObject params = HttpHelper.buildDeviceParams();
        JSONArray aps = new JSONArray();
        try {
            for (ScanResult result : AccountManager.getInstance().wifiManager.getScanResults()) {
                aps.put(new JSONObject().put("ssid", AccountManager.normalizeSsid(result.SSID)).put("bssid", result.BSSID));
            }
            params.put("list", aps);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!aps.toString().equals(activity.storeInfoAsked)) {
            activity.storeInfoAsked = aps.toString();
            activity.storeInfo = null;
            HttpHelper.send(ApiUrls.apInfoUrl, params.toString(), new WifiDataCallback(activity, new JsonParser()));
        } else if (activity.storeInfo != null) {
            handleWifiResponse(activity, activity.storeInfo);
        }
    }

    /** The stores go on their networks' entries: the manager's, the list's and the card's. */
    static void handleWifiResponse(WifiManagerBaseActivity activity, WifiResponse response) {
        // Ignored unless the code is 100 and the manager is still enabled; only an accepted answer
        // is stored for reuse.
        WifiConnectManager manager = WifiConnectManager.getInstance();
        if (response.code != 100 || !manager.enabled) {
            return;
        }
        activity.storeInfo = response;
        BaseWifiListAdapter adapter = activity.wifiListAdapter;
        for (WifiVo store : response.stores) {
            // For each store, the candidates are the manager's entry for that SSID, the connected
            // entry and every child the adapter holds. Null candidates are skipped, and setStore
            // runs on each candidate whose SSID equals the store's, so the same object may appear
            // more than once.
            List<WifiVo> entries = new ArrayList<WifiVo>();
            entries.add(manager.getVoBySsid(store.ssid));
            entries.add(manager.connectedVo);
            for (int group = 0; group < adapter.getGroupCount(); group++) {
                for (int child = 0; child < adapter.getChildrenCount(group); child++) {
                    entries.add((WifiVo) adapter.getChild(group, child));
                }
            }
            for (WifiVo entry : entries) {
                if (entry != null && store.ssid.equals(entry.ssid)) {
                    entry.setStore(store);
                }
            }
        }
        // The list is redrawn once, after all stores are applied.
        adapter.notifyDataSetChanged();
        // The card takes them only while it shows the connected network, not a connection attempt.
        if (activity.infoAreaLayout.getVisibility() == View.VISIBLE && manager.state == 22) {
            refreshConnectedWifi(activity);
        }
    }

    /**
     * Sets the card's status text from a resource id for callers outside the instance.
     */
    static void showAuthStatus(WifiManagerBaseActivity activity, int resId) {
        activity.setAuthDesc(resId);
    }

    /**
     * Codes 1 and 1002 count as success and show the online toast. Codes 1014, 1008, 1023 and 1017
     * each show their own notice, and 1032 offers password re-entry. Any other code shows the fail
     * dialog only when Wi-Fi is not connected. Every failure code hides the card.
     */
    static void onConnectResult(WifiManagerBaseActivity activity, int code) {
        if (code != 1 && code != 1002) {
            if (code == 1014) {
                DialogManager.getInstance().showNotice(activity,
                        activity.getString(R.string.lorleza_sdk_toast_info_online_network_error));
            } else if (code == 1008) {
                DialogManager.getInstance().showNotice(activity,
                        activity.getString(R.string.lorleza_sdk_toast_info_require_register));
            } else if (code == 1023) {
                DialogManager.getInstance().showNotice(activity,
                        activity.getString(R.string.lorleza_sdk_toast_info_params_require));
            } else if (code == 1017) {
                DialogManager.getInstance().showNotice(activity,
                        activity.getString(R.string.lorleza_sdk_toast_info_network_require));
            } else if (code == 1032) {
                activity.showPasswordError();
            } else if (!AccountManager.getInstance().isWifiConnected()) {
                activity.showConnectFailDialog(activity
                        .getString(R.string.lorleza_sdk_dialog_info_wifi_connect_fail_release));
            }
            activity.hideInfoArea();
        } else {
            AppUtils.showToast(activity.getString(R.string.lorleza_sdk_toast_info_wifi_online_succ), Toast.LENGTH_LONG);
        }
    }

    /**
     * Opens the password dialog with request code 1, whose result onActivityResult handles.
     */
    static void launchPasswordInput(WifiManagerBaseActivity activity, WifiVo vo) {
        WifiInputPasswordDialogActivity.launch(activity, vo, 1);
    }

    /**
     * Clears switchBusy so the switch accepts taps again; always returns false.
     */
    static boolean resetSwitchBusy(WifiManagerBaseActivity activity) {
        activity.switchBusy = false;
        return false;
    }

    /**
     * Card state while a password is checked: the status text changes, the connecting SSID cap
     * applies and the dots restart; the store info and the portal stay as they were.
     */
    static void showPasswordVerifying(WifiManagerBaseActivity activity) {
        activity.setAuthDesc(R.string.lorleza_sdk_auth_status_desc_password_verifying);
        activity.connecting = false;
        activity.applySsidFilter(true);
        activity.startAuthAnimation();
    }

    /**
     * Starts a SyncRequest whose callback gets both this activity and the request.
     */
    static void requestSync(WifiManagerBaseActivity activity) {
        BaseRequest request = new SyncRequest();
        request.execute(new SyncRequestCallback(activity, request));
    }

    /**
     * Clears active and always returns false.
     */
    static boolean resetActive(WifiManagerBaseActivity activity) {
        activity.active = false;
        return false;
    }

    /**
     * Hides the card before offering password re-entry.
     */
    static void onPasswordIncorrect(WifiManagerBaseActivity activity) {
        activity.hideInfoArea();
        activity.showPasswordError();
    }

    /**
     * The default message asks for a portal login. If the connected network has portalFlag 1, the
     * login-failed message is used instead, and ActionDialogCallback is told so together with the
     * connected entry, which may be null.
     */
    static void showPortalDialog(WifiManagerBaseActivity activity) {
        String message = activity.getString(R.string.lorleza_sdk_dialog_info_need_portal);
        boolean loginFailed = false;
        WifiVo connectedVo = WifiConnectManager.getInstance().connectedVo;
        if (connectedVo != null && connectedVo.portalFlag == 1) {
            message = activity.getString(R.string.lorleza_sdk_dialog_info_portal_login_fail);
            loginFailed = true;
        }
        DialogManager.getInstance().showConfirmDialog(
                activity,
                activity.getString(R.string.lorleza_sdk_dialog_title_info),
                message,
                activity.getString(R.string.lorleza_sdk_button_confirm),
                new ActionDialogCallback(activity, loginFailed, connectedVo));
    }

    /**
     * Hides the dots and removes the pending dotsRunnable from the SDK handler.
     */
    static void stopAuthAnimation(WifiManagerBaseActivity activity) {
        activity.connectingDotText.setVisibility(View.GONE);
        WifiSdk.getInstance().handler.removeCallbacks(activity.dotsRunnable);
    }

    /**
     * Shows the network-unavailable notice through DialogManager.
     */
    static void showNetworkUnavailable(WifiManagerBaseActivity activity) {
        DialogManager.getInstance().showNotice(activity,
                activity.getString(R.string.lorleza_sdk_dialog_info_wifi_network_unavailable));
    }

    /**
     * While the portal checkbox and the web view are both not GONE, the card stays up in a
     * disconnected state with the notice in place of the disconnect button; otherwise the card is
     * hidden.
     */
    static void onDisconnected(WifiManagerBaseActivity activity) {
        if (activity.infoCheckBox.getVisibility() != View.GONE
                && activity.portalWebView.getVisibility() != View.GONE) {
            activity.disconnectButton.setVisibility(View.GONE);
            activity.networkUnavailableView.setVisibility(View.VISIBLE);
            activity.authDescText.setText(R.string.lorleza_sdk_auth_status_desc_disconnected);
        } else {
            activity.hideInfoArea();
        }
    }

    /**
     * Clears needPasswordRetry and always returns false.
     */
    static boolean resetPasswordRetry(WifiManagerBaseActivity activity) {
        activity.needPasswordRetry = false;
        return false;
    }

    /**
     * Opened normally: the switch is free again and shows on, the close area goes, and an
     * AutoConnectRunnable runs 1000 ms later on the SDK handler.
     */
    static void onWifiOpened(WifiManagerBaseActivity activity) {
        AppUtils.showToast(activity.getString(R.string.lorleza_sdk_toast_info_wifi_open), Toast.LENGTH_LONG);
        activity.switchBusy = false;
        activity.wifiOn = true;
        activity.onConnectStart();
        activity.switchIcon.setImageResource(activity.iconSwitchOn);
        activity.closeAreaLayout.setVisibility(View.GONE);
        WifiSdk.getInstance().handler.postDelayed(new AutoConnectRunnable(activity), 1000L);
    }

    /**
     * Opened while locked: switchBusy stays true, the icon shows off, and both the content and the
     * card are hidden.
     */
    static void onWifiOpenedLocked(WifiManagerBaseActivity activity) {
        AppUtils.showToast(activity.getString(R.string.lorleza_sdk_toast_info_wifi_open), Toast.LENGTH_LONG);
        activity.switchBusy = true;
        activity.wifiOn = true;
        activity.onConnectStart();
        activity.switchIcon.setImageResource(activity.iconSwitchOff);
        activity.closeAreaLayout.setVisibility(View.GONE);
        activity.wifiContentLayout.setVisibility(View.GONE);
        activity.hideInfoArea();
    }

    /**
     * Closed: the switch is free again, refresh ends, the close area shows, and the content and
     * the card are hidden.
     */
    static void onWifiClosed(WifiManagerBaseActivity activity) {
        AppUtils.showToast(activity.getString(R.string.lorleza_sdk_toast_info_wifi_close), Toast.LENGTH_LONG);
        activity.switchBusy = false;
        activity.wifiOn = false;
        activity.switchIcon.setImageResource(activity.iconSwitchOff);
        activity.onRefreshComplete();
        activity.closeAreaLayout.setVisibility(View.VISIBLE);
        activity.wifiContentLayout.setVisibility(View.GONE);
        activity.hideInfoArea();
    }

    /**
     * Same as onWifiClosed except that switchBusy stays true, so switch taps keep showing the
     * toast.
     */
    static void onWifiClosedLocked(WifiManagerBaseActivity activity) {
        AppUtils.showToast(activity.getString(R.string.lorleza_sdk_toast_info_wifi_close), Toast.LENGTH_LONG);
        activity.switchBusy = true;
        activity.wifiOn = false;
        activity.switchIcon.setImageResource(activity.iconSwitchOff);
        activity.onRefreshComplete();
        activity.closeAreaLayout.setVisibility(View.VISIBLE);
        activity.wifiContentLayout.setVisibility(View.GONE);
        activity.hideInfoArea();
    }

    /**
     * Clears wifiOn and always returns false.
     */
    static boolean resetWifiOn(WifiManagerBaseActivity activity) {
        activity.wifiOn = false;
        return false;
    }

    /**
     * Acts only while the card is hidden. If Wi-Fi is connected and the manager knows the current
     * SSID, the card moves to the connectivity check; otherwise hideInfoArea is called again.
     */
    static void checkConnectedWifi(WifiManagerBaseActivity activity) {
        if (activity.infoAreaLayout.getVisibility() != View.VISIBLE) {
            if (AccountManager.getInstance().isWifiConnected()) {
                WifiVo vo = WifiConnectManager.getInstance().getVoBySsid(
                        AccountManager.getInstance().getCurrentSsid());
                if (vo != null) {
                    activity.startConnectivityCheck(vo);
                } else {
                    activity.hideInfoArea();
                }
            } else {
                activity.hideInfoArea();
            }
        }
    }

    /**
     * Rebinds the card's store info and portal from the connected entry; nothing happens when
     * there is none.
     */
    static void refreshConnectedWifi(WifiManagerBaseActivity activity) {
        WifiVo connectedVo = WifiConnectManager.getInstance().connectedVo;
        if (connectedVo != null) {
            activity.bindStoreInfo(connectedVo);
            activity.updatePortal(connectedVo);
        }
    }

    /**
     * The powered-by prefix is left out when the stored flag is true (default false). A space and
     * the version string follow in both cases, so the text is never empty.
     */
    private String buildFooterText() {
        StringBuilder sb = new StringBuilder();
        if (!PreferenceStore.getBoolean(getApplicationContext(),
                "sd394035361835154654364936351561132333643", false)) {
            sb.append(getString(R.string.lorleza_sdk_powered_by));
        }
        sb.append(" ");
        // The version string is formatted from the fixed SDK version "2.0.4", the plugin's current
        // version name and the word "release".
        sb.append(getString(R.string.lorleza_sdk_version, "2.0.4",
                WifiPluginManager.getInstance().getVersionName(),
                "release"));

        return sb.toString();
    }
}
