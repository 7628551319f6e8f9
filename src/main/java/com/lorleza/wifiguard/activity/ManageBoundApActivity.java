/*
 * Shows one shop's bound access points and lets the owner remove them, rename them or bind them
 * with a password. Each onResume shows a spinner and posts the access token to the shop endpoint.
 * handleShopsResponse then groups the shop's returned APs by SSID into apMap, whose entries carry
 * the server AP ids in ports, and refreshes the counts and the expandable list. Binding on API
 * levels below 23 with a password first connects the device to that SSID, driven by scan, network
 * and auth dispatcher callbacks that share the ssid, password and connectState fields; other cases
 * post the password straight to the modify endpoint.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.GroupAdapter;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ApPasswordJson;
import com.lorleza.wifiguard.cmdws.ApIdsJson;
import com.lorleza.wifiguard.cmdws.BoundAp;
import com.lorleza.wifiguard.cmdws.CmdMyShops;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.MyShopsResult;
import com.lorleza.wifiguard.cmdws.ShopInfo;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.dialog.ShowResultClickListener;
import com.lorleza.wifiguard.dialog.PasswordDialog;
import com.lorleza.wifiguard.listener.AuthDispatcher;
import com.lorleza.wifiguard.listener.AuthListener;
import com.lorleza.wifiguard.listener.NetworkDispatcher;
import com.lorleza.wifiguard.listener.NetworkListener;
import com.lorleza.wifiguard.listener.ScanResultDispatcher;
import com.lorleza.wifiguard.listener.ScanResultListener;
import com.lorleza.wifiguard.model.ProbeSettings;
import com.lorleza.wifiguard.util.ImageCacheUtil;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.wifi.ConnectionManager;
import com.lorleza.wifiguard.wifi.ImageLoader;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Implements all three dispatcher listener interfaces, so registerListeners and
 * unregisterListeners can add this one instance to every dispatcher, or remove it from every
 * dispatcher, in a single call.
 */
public class ManageBoundApActivity extends BaseActivity implements AuthListener, ScanResultListener,
        NetworkListener {

    private ImageView shopLogo;
    private TextView shopName;
    private TextView boundApCount;
    private View centerStoreView;
    ExpandableListView apList;
    PasswordDialog connectDialog;
    ProgressDialog progressDialog;
    GroupAdapter apAdapter;
    private BroadcastReceiver connectivityReceiver;
    /**
     * Keyed by SSID. Each value groups every bound AP record that has that SSID, and its ports set
     * holds their server ids, so one list row acts on several records at once.
     */
    Map<String, ProbeSettings> apMap;
    ShopInfo shop;
    /**
     * SSID and password of the AP being tested. onScanResults and the auth callbacks compare
     * incoming events against ssid, and submitPassword reads both fields.
     */
    String ssid;
    String password;
    /**
     * Progress marker: onScanResults acts only while it is at most 1, and startPollTask polls only
     * at 5. The code sets it to 1, 4, 5 and 9, and MIN_VALUE means no connection has started yet.
     */
    int connectState = Integer.MIN_VALUE;
    /**
     * Held so that onPause and startPollTask can cancel a poll that is still running.
     */
    AsyncTask<Void, Void, Void> pollTask;

    public static void start(Context context, ShopInfo shop) {
        Intent intent = new Intent(context, ManageBoundApActivity.class);
        intent.putExtra("myShop", shop);
        // NEW_TASK lets callers pass a context that is not an Activity, such as the application
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopLogo = (ImageView)findViewById(R.id.iv_store_icon);
        shopName = (TextView)findViewById(R.id.tv_store_name);
        boundApCount = (TextView)findViewById(R.id.tv_store_binding_ap);
        centerStoreView = findViewById(R.id.ll_center_store);
        apList = (ExpandableListView) findViewById(R.id.elv_ap_list);
        
        View toAddNewLayout = findViewById(R.id.ll_my_shop_item_layout);
        // The shared layout includes an add-new row, which this screen hides.
        toAddNewLayout.setVisibility(View.GONE);
        
        centerStoreView.setOnClickListener(new BindApClickListener(this));

        // Without the shop extra there is nothing to show, so the activity closes. apMap and
        // apAdapter then stay null, which is why the methods that read apMap check it first.
        shop = getIntent().getParcelableExtra("myShop");
        if (shop == null) {
            finish();
        } else {
        	String imageUrl = shop.imageUrl;
        	if (!TextUtils.isEmpty(imageUrl)) {
        		int dimension = getResources().getDimensionPixelSize(R.dimen.store_logo);
        		// A locally cached copy is preferred. A remote URL is built through ImageLoader
        		// only when no cached copy exists.
        		String imagePath = ImageCacheUtil.getCachePath(imageUrl);
        		if (imagePath == null) {
        			ImageLoader.getInstance();
        			imagePath = ImageLoader.getImageUrl(imageUrl);
        		}
        		ImageLoader.getInstance().display(imagePath, shopLogo, dimension, dimension);
        	}
            shopName.setText(shop.name);
            
            apMap = new HashMap<String, ProbeSettings>();
            // The adapter gets the application context, and row events come back through
            // ApEventListener.
            apAdapter = new GroupAdapter(getApplicationContext());
            apAdapter.listener = new ApEventListener(this);
            apList.setAdapter(apAdapter);
            apList.setOnGroupExpandListener(new GroupExpandListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showProgress();
        // The list is fetched again on every resume, so it reflects the server each time the user
        // returns to this screen.
        String request = CmdMyShops.createParams(PrefsUtils.get(AppContext
                .getInstance(), "accessToken", ""));
        JsonParser
                .post(ApiUrls.shopOwnershipUrl, request, new ShopsCallback(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops dispatcher events and connectivity broadcasts while the screen is hidden. A
        // connection test started before pausing is not restarted later, because onResume only
        // reloads the list.
        unregisterListeners();
        unregisterNetworkReceiver();
        if (pollTask != null) {
            pollTask.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    
     final void registerListeners() {
         ScanResultDispatcher.getInstance().addListener(this);
         NetworkDispatcher.getInstance().addListener(this);
         AuthDispatcher.getInstance().addListener(this);
     }

     final void unregisterListeners() {
         ScanResultDispatcher.getInstance().removeListener(this);
         NetworkDispatcher.getInstance().removeListener(this);
         AuthDispatcher.getInstance().removeListener(this);
     }
     
     final void registerNetworkReceiver() {
         // The null check keeps the receiver from being registered twice.
         // unregisterNetworkReceiver resets it to null, so a later connect attempt can register it
         // again.
         if (connectivityReceiver == null) {
             connectivityReceiver = new ConnectivityChangeReceiver(this);
             IntentFilter filter = new IntentFilter();
             filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
             registerReceiver(connectivityReceiver, filter);
         }
     }
     
     final void unregisterNetworkReceiver() {
         if (connectivityReceiver != null) {
             unregisterReceiver(connectivityReceiver);
             connectivityReceiver = null;
         }
     }

    final void updateCountText() {
        if (apMap != null) {
            // storeCount is the number of distinct SSIDs, and apCount is the number of AP ids
            // across them. For example, two SSIDs holding ids {4,7} and {9} give 2 and 3.
            int storeCount = apMap.size();
            int apCount = 0;
            for (ProbeSettings set : apMap.values()) {
                apCount += set.ports.size();
            }
            String storeText = String.valueOf(storeCount);
            String apText = String.valueOf(apCount);
            String formatText = String.format(getString(R.string.tv_bind_ap_info), storeText, apText);
            SpannableString ss = new SpannableString(formatText);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.result_success));
            // The highlight offsets are fixed character positions in the formatted text, so they
            // stay correct only while the string resource keeps its layout. With storeText "2" and
            // apText "3", the spans cover [6,7) and [17,18).
            int start = 6;
            int end = start + storeText.length();
            ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.result_success));
            start = end + 10;
            end = start + apText.length();
            ss.setSpan(colorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            boundApCount.setText(ss);
        }
    }

    final void refreshApList() {
        if (apMap != null) {
            // A fresh list goes to the adapter each time. Its order follows the HashMap and can
            // change between refreshes, which is why group positions are matched by title below.
            Collection<ProbeSettings> values = apMap.values();
            List<ProbeSettings> apList = new ArrayList<ProbeSettings>();
            apList.addAll(values);
            apAdapter.groups = apList;
            apAdapter.notifyDataSetChanged();
            
            // Reapplies the expanded state by name, so the group the user had open stays open even
            // after its position moves.
            String expandedName = apAdapter.getExpandedName();
            for (int i = 0; i < apList.size(); i++) {
                if (expandedName.equals(apList.get(i).title)) {
                    this.apList.expandGroup(i);
                } else {
                    this.apList.collapseGroup(i);
                }
            }
        }
    }

    final void showProgress() {
        // Any earlier dialog is dismissed first, so repeated calls leave only one spinner on
        // screen.
        dismissProgress();
        progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.text_dialog_getting_ap_info));
        progressDialog.setOnDismissListener(new ApDialogDismissListener(this));
        progressDialog.show();
    }
    
    final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    final void startConnectThread() {
        new BackgroundSyncThread(this).start();
    }
    
    final void showConnectedState() {
        // Stops ConnectionManager before reporting success. The dialog views are changed only when
        // statusText is set.
        ConnectionManager.getInstance().stop();
        
        if (connectDialog != null) {
            if (connectDialog.statusText != null) {
                connectDialog.resultPanel.setVisibility(View.VISIBLE);
                connectDialog.resultHintPanel.setVisibility(View.VISIBLE);
                connectDialog.actionButton.setVisibility(View.GONE);
                connectDialog.statusText.setTextColor(connectDialog.normalColor);
                connectDialog.statusText.setText(R.string.ap_connected);
            }
        }
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_bind_ap;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.title_bind_ap);
    }

    private void bindAp(ProbeSettings settings, String password) {
        String accessToken = PrefsUtils.get(AppContext.getInstance(),
                "accessToken", "");
        List<Integer> ports = new ArrayList<Integer>();
        // Copies the id set into a list, so every AP record with this SSID is updated in one
        // request.
        ports.addAll(settings.ports);
        String request = ApPasswordJson
                .buildApPasswordRequest(accessToken, ports, password, "", Integer.MIN_VALUE);
        if (request != null) {
            JsonParser.post(ApiUrls.apModifyUrl, request, new ModifyApPasswordCallback(
                    this));
        }
    }

    /**
     * check whether user change connection
     */
    private boolean checkSsidChange(final String ssid) {
        // An empty or different SSID means the device is not on the tested AP. The state drops to
        // 1, a connect is started again (or reported, if already connected), and the caller
        // ignores the event.
        if (TextUtils.isEmpty(ssid) || !ssid.equals(this.ssid)) {
            connectState = 1;
            if (!ConnectionManager.getInstance().isConnected()) {
                startConnectThread();
            } else {
                showConnectedState();
            }
            return false;
        }

        return true;
    }

    @Override
    public final void onLoginSuccess(String ssid) {
        // Acts only when the event is for the SSID under test. It marks state 4 and hides the
        // action button.
        if (connectDialog != null && checkSsidChange(ssid)) {
            connectState = 4;
            if (connectDialog.statusText != null) {
                connectDialog.statusText.setTextColor(connectDialog.normalColor);
                connectDialog.statusText.setText(R.string.ap_login_ok);
                connectDialog.actionButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onLoginFailure(String ssid) {
        if (connectDialog != null && checkSsidChange(ssid)) {
            connectState = 5;
            if (connectDialog.statusText != null) {
                connectDialog.resultPanel.setVisibility(View.VISIBLE);
                connectDialog.resultHintPanel.setVisibility(View.VISIBLE);
                connectDialog.actionButton.setVisibility(View.GONE);
                connectDialog.statusText.setTextColor(connectDialog.normalColor);
                connectDialog.statusText.setText(R.string.ap_login_failed);
                // Setting resultShown to true stops onNetworkLost from replacing this failure
                // message.
                connectDialog.resultShown = true;
            }
        }
    }

    @Override
    public final void onRegisterSuccess(String ssid) {
    }

    @Override
    public final void onRegisterFailure(String ssid) {
        if (connectDialog != null && checkSsidChange(ssid)) {
            connectState = 9;
            if (connectDialog.statusText != null) {
                connectDialog.resultPanel.setVisibility(View.VISIBLE);
                connectDialog.resultHintPanel.setVisibility(View.VISIBLE);
                connectDialog.statusText.setTextColor(connectDialog.errorColor);
                connectDialog.statusText.setText(R.string.ap_auth_failed);
                connectDialog.actionButton.setVisibility(View.VISIBLE);
                connectDialog.actionButton.setText(R.string.connect_retry);
                connectDialog.actionButton.setOnClickListener(new ShowResultClickListener(connectDialog));
                connectDialog.resultShown = false;
            }
            // Stops further dispatcher events and broadcasts, so the failure message stays until
            // the retry button is used.
            unregisterListeners();
            unregisterNetworkReceiver();
        }
    }

    @Override
    public final void onLogout() {
    }

    @Override
    public final void onNetworkAvailable() {
        // Whenever the dialog exists, a regained network is shown as connected, whatever the SSID.
        if (connectDialog != null) {
            showConnectedState();
        }
    }

    @Override
    public final void onNetworkLost() {
        if (connectDialog != null) {
            // Dropping to state 1 lets onScanResults start a connect again on the next scan.
            connectState = 1;
            if (!connectDialog.resultShown && connectDialog.statusText != null) {
                connectDialog.statusText.setTextColor(connectDialog.normalColor);
                connectDialog.statusText.setText(R.string.ap_network_lost);
                connectDialog.actionButton.setVisibility(View.VISIBLE);
                connectDialog.actionButton.setText(R.string.reconnect);
                connectDialog.actionButton.setOnClickListener(new ShowResultClickListener(connectDialog));
            }
        }
    }

    @Override
    public final void onNetworkChanged() {
    }
    
    @Override
    public final void onScanResults(List<ScanResult> scanResults) {
    	// Scans are ignored unless a dialog is open, an SSID is under test and connectState is at
    	// most 1, that is, MIN_VALUE or 1.
    	if (connectDialog != null && !TextUtils.isEmpty(ssid)) {
    		if (connectState > 1) {
    			return;
    		}
    	} else {
    		return;
    	}

    	int security = Integer.MIN_VALUE;
    	if (scanResults != null && scanResults.size() != 0) {
    		// MAX_VALUE marks that no match has been seen yet. Later matches replace it only when
    		// their level is stronger, so the security type comes from the strongest result; for
    		// example, levels -70 then -55 keep the capabilities of the -55 result.
    		int targetLevel = Integer.MAX_VALUE;
    		for (ScanResult result : scanResults) {
    			if (result.SSID.equals(ssid)) {
    				if (targetLevel == Integer.MAX_VALUE) {
    					targetLevel = result.level;
    					security = ConnectionManager.getInstance().getSecurityType(result.capabilities);
    				} else if (targetLevel < result.level) {
    					targetLevel = result.level;
    					security = ConnectionManager.getInstance().getSecurityType(result.capabilities);
    				}
    			}
    		}
    		// security stays MIN_VALUE when no result has the SSID, and that case counts as AP not
    		// found.
    		if (security == Integer.MIN_VALUE) {
    			connectDialog.showApNotFound();
    		} else {
    			final String ssid = this.ssid;
    			final String password = this.password;
    			// Connects with the ssid and password that connectAp stored earlier.
    			ConnectionManager.getInstance().connect(ssid, password, security);
    		}
    	} else {
    		connectDialog.showApNotFound();
    	}
    }

    final void removeAp(ProbeSettings settings) {
        if (settings != null) {
            showProgress();
            String accessToken = PrefsUtils.get(AppContext.getInstance(), "accessToken", "");
            List<Integer> ports = new ArrayList<Integer>();
            ports.addAll(settings.ports);
            // All ids of the SSID go into one remove request, and RemoveApCallback also receives
            // the settings.
            String request = ApIdsJson.buildApIdsRequest(accessToken, ports);
            if (request != null) {
                JsonParser.post(ApiUrls.apRemoveUrl, request, new RemoveApCallback(this, settings));
            }
        }
    }

    final void updateApAlias(ProbeSettings settings, String alias) {
        if (settings != null) {
            showProgress();
            String accessToken = PrefsUtils.get(AppContext.getInstance(), "accessToken", "");
            List<Integer> ports = new ArrayList<Integer>();
            ports.addAll(settings.ports);
            String request = ApPasswordJson
                    .buildApPasswordRequest(accessToken, ports, "", alias, Integer.MIN_VALUE);
            if (request != null) {
                JsonParser.post(ApiUrls.apModifyUrl, request, new UpdateAliasCallback(this, settings, alias));
            }
        }
    }

    final void showConnectDialog(String apName) {
        if (apName != null) {
            connectDialog = new PasswordDialog(this);
            connectDialog.getWindow().setWindowAnimations(R.style.dialog_window_anim);
            // Not cancelable, so the back key does not close it. Its dismiss listener and password
            // callback both refer back to this activity.
            connectDialog.setCancelable(false);
            connectDialog.show();
            if (connectDialog.messageView != null) {
                connectDialog.messageView.setText(apName);
            }
            connectDialog.setOnDismissListener(new ConnectDialogDismissListener(this));
            connectDialog.callback = new ConnectPasswordListener(this, apName);
        }
    }

    final void showConfirmDialog(String apName) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.getWindow().setWindowAnimations(R.style.dialog_window_anim);
        dialog.show();
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(R.string.remove_ap_title);
        ((TextView) dialog.findViewById(R.id.tv_ssid)).setText(String.format(getString(R.string.remove_ap_message), apName));
        // The OK listener gets the AP name to act on, while cancel only needs the dialog.
        dialog.findViewById(R.id.btn_ok).setOnClickListener(new ConfirmButtonListener(this, dialog, apName));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new CancelButtonListener(this, dialog));
    }

    final void startPollTask() {
        // Any running poll is cancelled first, so no more than one poll task from this method is
        // running at a time.
        if (pollTask != null && pollTask.getStatus() != AsyncTask.Status.FINISHED) {
            pollTask.cancel(true);
        }
        // A new poll starts only while a dialog is open and the state is 5. In any other state,
        // the old poll is just cancelled.
        if (connectDialog != null && connectState == 5) {
            pollTask = new ConnectPollTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    final void connectAp(ProbeSettings settings, String apPassword) {
        if (settings != null) {
            // older systems test the connection first, newer ones bind directly
            if (!TextUtils.isEmpty(apPassword) && Build.VERSION.SDK_INT < 23) {
                // Stores the target for onScanResults and the auth callbacks, then starts
                // listening before any connect begins, so no event is missed.
                ssid = settings.title;
                password = apPassword;
                connectState = 1;
                registerListeners();
                registerNetworkReceiver();
                if (!ConnectionManager.getInstance().isConnected()) {
                    startConnectThread();
                } else {
                    showConnectedState();
                }
            } else {
                if (connectDialog != null) {
                    connectDialog.showSubmitting();
                }
                ssid = settings.title;
                // State 5 here is the value startPollTask checks before it starts polling.
                connectState = 5;
                bindAp(settings, apPassword);
            }
        }
    }

    /** The device is logged in on the tested AP: its password goes to the server. */
    static void submitPassword(ManageBoundApActivity activity) {
        activity.connectState = 5;
        // apMap is keyed by the same title that connectAp stored in ssid, so every id in that
        // group is bound with the tested password.
        activity.bindAp(activity.apMap.get(activity.ssid), activity.password);
    }

    final void handleShopsResponse(String json) {
        MyShopsResult response = CmdMyShops.parseResults(json);
        // Only code 100 is handled. Any other reply leaves apMap and the list as they were.
        if (response.code == 100) {
            List shops = response.data.shops;
            for (int i = 0; i < shops.size(); i++) {
                ShopInfo info = (ShopInfo) shops.get(i);
                // Stops at the first shop whose id matches this screen's shop. If none matches,
                // nothing is rebuilt and the counts stay unchanged.
                if (info.id == shop.id) {
                    // Cleared before rebuilding, so APs removed on the server disappear from the
                    // list.
                    apMap.clear();
                    if (info.aps != null) {
                        for (int j = 0; j < info.aps.size(); j++) {
                            BoundAp ap = info.aps.get(j);
                            ProbeSettings settings;
                            // Records that share an SSID are merged. The first record supplies the
                            // password and place, and later ones only add their id; because ports
                            // is a set, duplicate ids are dropped.
                            if (!apMap.containsKey(ap.ssid)) {
                                settings = new ProbeSettings();
                                settings.title = ap.ssid;
                                settings.password = ap.password;
                                settings.url = ap.place;
                                // secure is true exactly when the server returned a non-empty
                                // password.
                                settings.secure = !TextUtils.isEmpty(ap.password);
                                settings.ports = new HashSet<Integer>();
                                apMap.put(ap.ssid, settings);
                            } else {
                                settings = apMap.get(ap.ssid);
                            }
                            settings.ports.add(ap.id);
                        }
                    }
                    updateCountText();
                    refreshApList();
                    return;
                }
            }
        }
    }
}
