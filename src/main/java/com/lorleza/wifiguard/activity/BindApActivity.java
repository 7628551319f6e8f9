/*
 * Shows the access points seen near a shop and drives binding them to it. A Wi-Fi scan is turned
 * into ScanItems and posted to the AP-list service. handleApListResponse merges each reply group
 * into savedApMap or discoveredApMap, keyed by SSID. Each ApInfo's type field is the shared state
 * that decides what happens next. Two SSID queues order the work: processQueue serves connectQueue
 * first, starting a ConnectApThread for each connect request. processPendingQueue posts one report
 * per call, and the login and register callbacks move the connect queue on. Every change to the
 * maps or to a type is shown through refreshList, which rebuilds the expandable list.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnGroupExpandListener;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.ExpandableApAdapter;
import com.lorleza.wifiguard.api2.ApiUrls;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.cmdws.ApEntry;
import com.lorleza.wifiguard.cmdws.ApGroup;
import com.lorleza.wifiguard.cmdws.ApListJson;
import com.lorleza.wifiguard.cmdws.ApListResponse;
import com.lorleza.wifiguard.cmdws.ApReportJson;
import com.lorleza.wifiguard.cmdws.ApIdsJson;
import com.lorleza.wifiguard.cmdws.ApPasswordJson;
import com.lorleza.wifiguard.cmdws.JsonParser;
import com.lorleza.wifiguard.cmdws.ScanItem;
import com.lorleza.wifiguard.cmdws.ShopInfo;
import com.lorleza.wifiguard.dialog.ConfirmDialog;
import com.lorleza.wifiguard.listener.AuthDispatcher;
import com.lorleza.wifiguard.listener.AuthListener;
import com.lorleza.wifiguard.listener.NetworkDispatcher;
import com.lorleza.wifiguard.listener.NetworkListener;
import com.lorleza.wifiguard.listener.ScanResultDispatcher;
import com.lorleza.wifiguard.listener.ScanResultListener;
import com.lorleza.wifiguard.model.ApChannel;
import com.lorleza.wifiguard.model.ApInfo;
import com.lorleza.wifiguard.util.PrefsUtils;
import com.lorleza.wifiguard.util.ToastUtil;
import com.lorleza.wifiguard.wifi.ConnectionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The three listener interfaces are registered with their dispatchers in onResume and removed in
 * onPause, so these callbacks are wired only between those two calls.
 */
public class BindApActivity extends BaseActivity implements OnClickListener,
		AuthListener, ScanResultListener, NetworkListener {

	/**
	 * SSIDs to connect, in order; the head is the entry being worked on and is served before
	 * pendingQueue. enqueueConnect removes earlier copies, so each SSID appears at most once.
	 */
	Queue<String>		connectQueue;
	/**
	 * SSIDs waiting for a bind report; enqueuePending removes duplicates the same way, keeping one
	 * copy at the tail.
	 */
	Queue<String>		pendingQueue;
	/**
	 * paused is set in onPause and cleared in onResume, and it stops the processPendingQueue loop.
	 * scanPending is cleared by onRegisterSuccess and, while set, keeps onNetworkLost from
	 * starting a radio scan.
	 */
	boolean					paused, resumed, scanPending;

	/**
	 * Cancelled in onPause and before each replacement; enqueuePending starts a new one only when
	 * none exists or the last has finished.
	 */
	private AsyncTask<?, ?, ?>				scanTask;

	AsyncTask<?, ?, ?>		loadTask;

	private View											backView;
	
	private Button											exitButton;
	private EditText										searchInput;
	ExpandableListView										apList;
	
	ProgressDialog											loadingDialog;

	ConfirmDialog											alertDialog;

	ExpandableApAdapter										adapter;


	private BroadcastReceiver								connectivityReceiver;
	
	String													searchKeyword;
	ShopInfo												shop;
	/**
	 * Both maps are LinkedHashMaps keyed by SSID, so refreshList lists entries in insertion order,
	 * saved ones before discovered ones.
	 */
	Map<String, ApInfo>										savedApMap;
	Map<String, ApInfo>										discoveredApMap;
	private HashMap<String, Integer>						boundCounts;

	/**
	 * Stores the shop and counts under the same extra keys that onCreate reads back;
	 * FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start this screen.
	 */
	public static void launch(Context context, ShopInfo shop, HashMap<String, Integer> boundCounts) {
		Intent intent = new Intent(context, BindApActivity.class);
		intent.putExtra("myShop", shop);
		intent.putExtra("bundle_key_bound_count", boundCounts);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public final int getLayoutId() {
		return R.layout.bind_ap;
	}

	@Override
	public final String getTitleText() {
		return getString(R.string.ap);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		backView = findViewById(R.id.back);
		searchInput = (EditText) findViewById(R.id.searchInput);
		apList = (ExpandableListView) findViewById(R.id.apList);
		exitButton = (Button) findViewById(R.id.exitButton);
		findViewById(R.id.save).setVisibility(View.GONE);

		backView.setOnClickListener(this);
		exitButton.setOnClickListener(this);

		searchInput.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String str = s.toString();
				// The list is rebuilt only when the old or new keyword is non-empty: an empty
				// field staying empty does nothing, while "ab" to "" rebuilds and shows every
				// entry again.
				if (!TextUtils.isEmpty(searchKeyword) || !TextUtils.isEmpty(str)) {
					searchKeyword = str;
					refreshList();
				}
			}
		});
		adapter = new ExpandableApAdapter(getApplicationContext());
		adapter.listener = new ApConnectListener(this);
		apList.setAdapter(adapter);
		apList.setOnGroupExpandListener(new OnGroupExpandListener() {
			
			@Override
			public void onGroupExpand(int groupPosition) {
				// The SSID of the expanded group is remembered because refreshList replaces the
				// groups and uses this name to expand the same network again.
				ApInfo apInfo = (ApInfo) adapter.getGroup(groupPosition);
				adapter.setExpandedName(apInfo.ssid);
			}
		});
		
		Intent intent = getIntent();

		shop = intent.getParcelableExtra("myShop");
		// Without a shop the activity finishes, and the maps and queues stay null.
		if (shop == null) {
			finish();
		} else {
			boundCounts = (HashMap<String, Integer>) intent.getSerializableExtra("bundle_key_bound_count");
			savedApMap = new LinkedHashMap<String, ApInfo>();
			discoveredApMap = new LinkedHashMap<String, ApInfo>();
			connectQueue = new LinkedList<String>();
			pendingQueue = new LinkedList<String>();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		paused = false;

		ScanResultDispatcher.getInstance().addListener(this);
		NetworkDispatcher.getInstance().addListener(this);
		AuthDispatcher.getInstance().addListener(this);

		connectivityReceiver = new ConnectivityReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);

		// With Wi-Fi on, a scan starts at once; otherwise a RadioScanThread is started on a
		// background thread.
		if (ConnectionManager.getInstance().isWifiEnabled()) {
			scheduleWifiScan(0L);
		} else {
			requestWifiScan();
		}

		// The queue is resumed only when no scan task is running, so the two don't work on the
		// queues at the same moment.
		if (scanTask == null || scanTask.getStatus() != AsyncTask.Status.RUNNING) {
			processQueue();
		}

		if (!ToastUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showToast(getString(R.string.wizard_network_disconnected),
					getApplicationContext());
		}
		
		// A new loading dialog is shown on each resume; onScanResults dismisses it when a scan
		// comes back empty or there is no network.
		showLoading();
	}

	@Override
	protected void onPause() {
		super.onPause();

		resumed = false;
		paused = true;

		if (scanTask != null) {
			scanTask.cancel(true);
		}

		ScanResultDispatcher.getInstance().removeListener(this);
		NetworkDispatcher.getInstance().removeListener(this);
		AuthDispatcher.getInstance().removeListener(this);

		// The receiver is set to null after unregistering, so a second onPause does not unregister
		// it twice.
		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	void startLoadTask() {
		// Any unfinished load task is cancelled first, so at most one HalfSecondTask is started
		// from here at a time.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
		}
		loadTask = new HalfSecondTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	/**
	 * Collects every channelId above zero, posts them with the stored access token to UPDATE_AP,
	 * and freezes adapter editing meanwhile. For channel ids 3, 0 and 7 the request carries [3,
	 * 7]. ModifyApCallback receives the entry.
	 */
	void updateAp(ApInfo entry) {
		showLoading();
		adapter.editable = false;
		String accesstoken = PrefsUtils.getString(AppContext.getInstance(), "accessToken", "");
		List<Integer> ids = new ArrayList<Integer>();
		for (int i = 0; i < entry.items.length; i++) {
			int channelId = entry.items[i].channelId;
			if (channelId > 0) {
				ids.add(Integer.valueOf(channelId));
			}
		}
		String json = ApPasswordJson.buildApPasswordRequest(accesstoken, ids, "", null, entry.speed);
		if (json != null) {
			JsonParser.post(ApiUrls.UPDATE_AP, json, new ModifyApCallback(this, entry));
		}
	}

	/**
	 * The password is kept in entry.bssid, which handleEntry checks for length. Type 1 routes the
	 * entry to handleEntry when processQueue reaches it. The list is refreshed before queuing so
	 * the new state shows at once.
	 */
	void connectWithPassword(ApInfo entry, String password) {
		if (entry != null) {
			entry.bssid = password;
			entry.type = 1;
			refreshList();
			enqueueConnect(entry.ssid);
		}
	}

	void showAlertDialog(String titleText, String messageText, OnClickListener confirmListener) {
		// Only one alert dialog is kept: the previous one is dismissed before a new one is built.
		// resetState clears the field.
		dismissDialog();
		alertDialog = new ConfirmDialog(this);
		alertDialog.getWindow().setWindowAnimations(R.style.Animation);
		alertDialog.setOnDismissListener(new DismissResetListener(this));
		alertDialog.show();
		TextView title = (TextView) alertDialog.findViewById(R.id.tv_dialog_title);
		TextView message = (TextView) alertDialog.findViewById(R.id.tv_ssid);
		title.setText(titleText);
		message.setText(messageText);
		Button confirm = (Button) alertDialog.findViewById(R.id.btn_ok);
		Button cancel = (Button) alertDialog.findViewById(R.id.btn_cancel);
		confirm.setOnClickListener(confirmListener);
		cancel.setOnClickListener(new DismissClickListener(this, alertDialog));
	}

	/**
	 * Does nothing beyond a toast when offline, and nothing when the entry has no items. Only
	 * channels with bindState 1 are sent: bind states [1, 0, 1] with ids [4, 5, 6] give [4, 6],
	 * posted to UNBIND_AP.
	 */
	void unbindAp(ApInfo entry) {
		boolean online;
		if (!ToastUtil.isNetworkAvailable(getApplicationContext())) {
			ToastUtil.showToast(getString(R.string.network_unavailable), getApplicationContext());
			online = false;
		} else {
			online = true;
		}
		if (online && (entry.items != null && entry.items.length != 0)) {
			List<Integer> ids = new ArrayList<Integer>();
			for (int i = 0; i < entry.items.length; i++) {
				if (entry.items[i].bindState == 1) {
					ids.add(Integer.valueOf(entry.items[i].channelId));
				}
			}
			String json = ApIdsJson.buildApIdsRequest(
					PrefsUtils.getString(AppContext.getInstance(), "accessToken", ""), ids);
			if (json != null) {
				JsonParser.post(ApiUrls.UNBIND_AP, json, new UnbindApCallback(this, entry));
			}
		}
	}

	/**
	 * Replaces any entry with the same SSID, then resumes the queue, since processQueue stops at a
	 * queued SSID that has no entry yet.
	 */
	void addSavedEntry(ApInfo entry) {
		if (entry != null) {
			savedApMap.put(entry.ssid, entry);
			processQueue();
		}
	}

	private void startScanTask(boolean immediately) {
		if (scanTask != null && scanTask.getStatus() != AsyncTask.Status.FINISHED) {
			scanTask.cancel(true);
		}
		scanTask = new ConditionalDelayTask(this, immediately).executeOnExecutor(
				AsyncTask.THREAD_POOL_EXECUTOR);
	}

	final void showLoading() {
		loadingDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setMessage(AppContext.getInstance().getResources()
				.getString(R.string.loading));
		loadingDialog.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				loadingDialog = null;
			}
		});
		loadingDialog.show();
	}

	final void dismissLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	final void dismissDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
		}
	}

	/**
	 * Zero or less scans now. A positive delay first drops any scanRunnable already posted, so
	 * repeated calls leave only one delayed scan: two calls with 7000 give one scan about 7 s
	 * after the second call. wifiManager is filled in lazily before posting.
	 */
	private static void scheduleWifiScan(long millis) {
		if (millis <= 0) {
			ConnectionManager.getInstance().scanNow();
		} else {
			ConnectionManager manager = ConnectionManager.getInstance();
			if (manager.wifiManager == null) {
				manager.wifiManager = (WifiManager) AppContext.getInstance().getSystemService(Context.WIFI_SERVICE);
			}
			manager.handler.removeCallbacks(manager.scanRunnable);
			manager.handler.postDelayed(manager.scanRunnable, millis);
		}
	}

	private void requestWifiScan() {
		RadioScanThread thread = new RadioScanThread(this);
		thread.start();
	}

	/**
	 * Each turn looks at the head of connectQueue, or of pendingQueue when that is empty, and
	 * finds its entry in savedApMap and then in discoveredApMap. An SSID with no entry stops the
	 * loop and stays queued.
	 */
	final void processQueue() {
		loop: while (true) {
			String ssid;
			boolean pending = false;

			// the connect queue is served before the pending queue
			if ((ssid = connectQueue.peek()) != null) {
				pending = false;
			} else if ((ssid = pendingQueue.peek()) != null) {
				pending = true;
			} else {
				break;
			}

			ApInfo entry = savedApMap.get(ssid);
			if (entry == null) {
				entry = discoveredApMap.get(ssid);
			}
			if (entry == null) {
				break;
			}

			// Types 6, 8, 9 and 10 are removed from the queue they came from and the loop moves
			// on. Type 1 goes to handleEntry, types 4 and 7 go to processPendingQueue, and every
			// other type stops the loop with the SSID left in place.
			switch (entry.type) {
				case 1: {
					handleEntry(entry);
					break loop;
				}
				case 4:
				case 7: {
					processPendingQueue();
					break loop;
				}
				case 6:
				case 8:
				case 9:
				case 10: {
					if (pending) {
						pendingQueue.poll();
					} else {
						connectQueue.poll();
					}
					break;
				}
				default: {
					break loop;
				}
			}
		}
	}

	/**
	 * Works on the head of connectQueue. An entry without items is dropped from that queue and the
	 * queue continues.
	 */
	void handleEntry(ApInfo entry) {
		if (entry.items == null || entry.items.length == 0) {
			connectQueue.poll();
			processQueue();
		} else {
			// The security of the first item decides whether a password is needed.
			int type = entry.items[0].security;
			switch (type) {
				case 1:
				case 2:
				case 3: {
					// these types need a password of at least 8 characters
					if (TextUtils.isEmpty(entry.bssid) || entry.bssid.length() < 8) {
						entry.type = 8;
						connectQueue.poll();
						refreshList();
						return;
					}
					break;
				}
				default: {
					break;
				}
			}
			// A ConnectApThread is started unless the entry is already past type 1 and the device
			// is on that SSID. Type 1 always connects; type 3 on the current SSID does nothing.
			String ssid = ConnectionManager.getInstance().getCurrentSsid();
			if (entry.type < 2 || TextUtils.isEmpty(ssid)
					|| !ssid.equals(entry.ssid)) {
				ConnectionManager connectionManager = ConnectionManager.getInstance();
				ConnectApThread connectApThread = new ConnectApThread(this, 
						connectionManager, entry);
				connectApThread.start();
			}
		}
	}

	/**
	 * Handles one pending SSID per call. Types 6, 8 and 9 are dropped and the loop moves on, and
	 * when the queue empties processQueue takes over. Type 1 goes to handleEntry; types 2, 3, 5
	 * and 10 stay queued. Any other type leads to one report, after which the loop ends.
	 */
	final void processPendingQueue() {
		while (!paused && ToastUtil.isNetworkAvailable(getApplicationContext())
				&& !pendingQueue.isEmpty()) {
			String ssid = pendingQueue.peek();
			ApInfo entry = savedApMap.get(ssid);
			if (entry == null) {
				entry = discoveredApMap.get(ssid);
			}

			// SSIDs whose entry has left both maps are discarded so they can't block the head.
			if (entry == null) {
				pendingQueue.poll();
			} else {
				switch (entry.type) {
					case 1: {
						handleEntry(entry);
						break;
					}
					case 2:
					case 3:
					case 5:
					case 10: {
						break;
					}
					case 6:
					case 8:
					case 9: {
						pendingQueue.poll();
						if (pendingQueue.isEmpty()) {
							processQueue();
							break;
						}
						continue;
					}
					default: {
						// Entries with null items fall through untouched and stay at the head.
						if (entry != null && entry.items != null) {
							// Type 5 is set before the report is posted; processPendingQueue
							// leaves type 5 entries queued while the report is outstanding.
							entry.type = 5;
							refreshList();

							String cityId = PrefsUtils.getString(AppContext.getInstance(), "bdcityid", null);
							int code;
							// A missing or non-numeric city id, including null, raises
							// NumberFormatException and is sent as Integer.MIN_VALUE.
							try {
								code = Integer.parseInt(cityId);
							} catch (NumberFormatException e) {
								e.printStackTrace();
								code = Integer.MIN_VALUE;
							}

							double longitude = PrefsUtils.getDouble(AppContext.getInstance(), "bdlongitude");
							
							double latitude = PrefsUtils.getDouble(AppContext.getInstance(), "bdlatitude");
							
							Context application = AppContext.getInstance();
							String accesstoken = PrefsUtils.getString(application, "accessToken", "");
							// With no items there is nothing to report: the SSID is dropped if it
							// is still the head, and the queues continue.
							if (entry.items == null || entry.items.length == 0) {
								String ssid2 = entry.ssid;
								if (pendingQueue.peek().equals(ssid2)) {
									pendingQueue.poll();
								}
								processQueue();
							} else {
								List<ApChannel> entries = new ArrayList<ApChannel>();
								for (ApChannel item : entry.items) {
									// When entry.channel is set every item is reported; otherwise
									// only items with bindState -1 or Integer.MIN_VALUE are. Bind
									// states [1, -1] give one item.
									if (entry.channel != Integer.MIN_VALUE
											|| item.bindState == -1 || item.bindState == Integer.MIN_VALUE) {
										entries.add(item);
									}
								}

								// Nothing left to report means every channel is bound, and the
								// entry is marked type 6.
								if (entries.size() == 0) {
									entry.type = 6;
									refreshList();
								} else {
									// entry.channel is preferred and entry.signal is the fallback:
									// channel Integer.MIN_VALUE with signal 3 sends 3, and channel
									// 6 sends 6.
									int signal = entry.channel == Integer.MIN_VALUE ? entry.signal
											: entry.channel;
									String json = ApReportJson.buildApReport(accesstoken, signal, code, entry.bssid, 
											entry.key, entry.speed, longitude, latitude, entries);
									JsonParser.post(ApiUrls.REPORT_AP, json, new BindApCallback(this,entry));

								}
							}
						}
						break;
					}
				}
				break;
			}
		}
	}

	/**
	 * Saved entries come first, then discovered ones. A keyword keeps only SSIDs that contain it,
	 * case-sensitively: "Cafe" matches "Cafe_5G" but not "cafe".
	 */
	final void refreshList() {
		List<ApInfo> savetdList = new LinkedList<ApInfo>();

		if (TextUtils.isEmpty(searchKeyword)) {
			savetdList.addAll(savedApMap.values());
			savetdList.addAll(discoveredApMap.values());
		} else {
			for (ApInfo entry : savedApMap.values()) {
				if (entry.ssid.contains(searchKeyword)) {
					savetdList.add(entry);
				}
			}
			for (ApInfo entry : discoveredApMap.values()) {
				if (entry.ssid.contains(searchKeyword)) {
					savetdList.add(entry);
				}
			}
		}


		// The adapter gets the new list before the notify, so group positions below refer to this
		// list.
		adapter.groups = savetdList;

		adapter.notifyDataSetChanged();
		
		String expandedName = adapter.getExpandedName();
		// Expand and collapse use indexes in the new list, so the group whose SSID equals the
		// remembered name is expanded again and every other group is collapsed.
		for (int i = 0, len = savetdList.size(); i < len; i++) {
			ApInfo apInfo = savetdList.get(i);
			if(expandedName.equals(apInfo.ssid)){
				apList.expandGroup(i);
			} else {
				apList.collapseGroup(i);
			}
		}
		
	}

	private void setEntryState(ApInfo entry, int state) {
		entry.type = state;
		refreshList();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The back view and the exit button both ask for confirmation instead of closing at
			// once.
			case R.id.back:
			case R.id.exitButton:
				showExitDialog();
				break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity stays until the dialog's confirm
		// listener acts.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showExitDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void showExitDialog() {
		final ConfirmDialog dialog = new ConfirmDialog(this);
		dialog.show();
		dialog.getWindow().setWindowAnimations(R.style.Animation);
		TextView title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
		TextView message = (TextView) dialog.findViewById(R.id.tv_ssid);
		Button confirm = (Button) dialog.findViewById(R.id.btn_ok);
		Button cancel = (Button) dialog.findViewById(R.id.btn_cancel);
		title.setText(getString(R.string.exit_hint));
		message.setText(getString(R.string.exit_bind_ap_message));
		confirm.setOnClickListener(new BindApExitClickListener(this, dialog));
		cancel.setOnClickListener(new DismissClickListener(this, dialog));
	}

	

	/**
	 * A new SSID is inserted and counts as changed. An existing entry with channel
	 * Integer.MIN_VALUE takes the incoming key, rssi, signal, items and count and keeps its own
	 * object in the map. An existing entry with channel set is left as it is.
	 */
	private void putEntry(ApInfo entry, Map<String, ApInfo> map) {
		ApInfo sapEntry = map.get(entry.ssid);
		boolean changed = false;
		if (sapEntry == null) {
			sapEntry = entry;
			map.put(entry.ssid, entry);
			changed = true;
		} else if (sapEntry.channel == Integer.MIN_VALUE) {
			sapEntry.key = entry.key;
			sapEntry.rssi = entry.rssi;
			sapEntry.signal = entry.signal;
			sapEntry.items = entry.items;
			sapEntry.count = entry.count;
			// Types 5, 6 and 7 re-check bind state below. Type 10 copies the incoming type into
			// rssi. Other types keep their state.
			switch (sapEntry.type) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 8:
				case 9: {
					changed = false;
					break;
				}
				case 5:
				case 6:
				case 7: {
					changed = true;
					break;
				}
				case 10: {
					sapEntry.rssi = entry.type;
					changed = false;
					break;
				}
			}
		}
		// For rssi 1 or 2, all channels bound gives type 6. A single channel with bindState -1 or
		// Integer.MIN_VALUE gives type 4 and queues a report: bind states [1, -1] give type 4.
		if (changed) {
			if ((sapEntry.rssi == 1 || sapEntry.rssi == 2)
					&& entry.items != null) {
				boolean registered = true;
				for (ApChannel channel : entry.items) {
					if (channel.bindState == -1 || channel.bindState == Integer.MIN_VALUE) {
						registered = false;
						break;
					}
				}
				if (registered) {
					sapEntry.type = 6;
				} else {
					sapEntry.type = 4;
					enqueuePending(entry.ssid);
				}
			}
		}
	}

	/**
	 * Moves the SSID to the tail and then works the queue: for [A, B], enqueueConnect(A) leaves
	 * [B, A].
	 */
	final void enqueueConnect(String ssid) {
		removeFromConnectQueue(ssid);
		connectQueue.offer(ssid);
		
		processQueue();
	}

	private void removeFromConnectQueue(String ssid) {
		Iterator<String> iterator = connectQueue.iterator();
		while (iterator.hasNext()) {
			if (ssid.equals(iterator.next())) {
				iterator.remove();
			}
		}
	}

	final void enqueuePending(String ssid) {
		removeFromPending(ssid);
		pendingQueue.add(ssid);

		// The report is not sent from here; a delayed scan task is started when none is active,
		// and that task runs the pending work later.
		if (scanTask == null || scanTask.getStatus() == AsyncTask.Status.FINISHED) {
			startScanTask(false);
		}
	}

	private void removeFromPending(String ssid) {
		Iterator<String> iterator = pendingQueue.iterator();
		while (iterator.hasNext()) {
			if (ssid.equals(iterator.next())) {
				iterator.remove();
			}
		}
	}

	/**
	 * The SSID also leaves both queues, because processQueue stops at a head it can't find in
	 * either map.
	 */
	final void removeSavedEntry(String ssid) {
		if (!TextUtils.isEmpty(ssid) && savedApMap.containsKey(ssid)) {
			savedApMap.remove(ssid);
			removeFromConnectQueue(ssid);
			removeFromPending(ssid);
		}
	}

	final void removeDiscoveredEntry(String ssid) {
		if (!TextUtils.isEmpty(ssid) && discoveredApMap.containsKey(ssid)) {
			discoveredApMap.remove(ssid);
			removeFromConnectQueue(ssid);
			removeFromPending(ssid);
		}
	}
	
	@Override
	public final void onScanResults(List<ScanResult> results) {
		if (results == null || results.size() == 0
				|| !ToastUtil.isNetworkAvailable(getApplicationContext())) {
			dismissLoading();
			scheduleWifiScan(7000L);
		} else {
			ArrayList<ScanItem> scanItems = new ArrayList<ScanItem>();
			for (ScanResult sr : results) {
				final String ssid = sr.SSID;
				if (TextUtils.isEmpty(ssid)) {
					continue;
				}
				ScanItem scanItem = new ScanItem();
				scanItem.ssid = sr.SSID;
				scanItem.bssid = sr.BSSID;
				scanItem.level = sr.level;
				scanItem.frequency = sr.frequency;
				scanItem.remark = "";
				// The capabilities string is reduced to a security type by ConnectionManager
				// before it is sent.
				scanItem.encryption = ConnectionManager.getInstance().getSecurityType(sr.capabilities);
				scanItem.longitude = shop.longitude;
				scanItem.latitude = shop.latitude;
				
				scanItems.add(scanItem);
			}
			if (scanItems.size() != 0) {
				Context app = AppContext.getInstance();
				String accesstoken = PrefsUtils.getString(app, "accessToken", "");
				String json = ApListJson.buildApListRequest(accesstoken, shop.id, scanItems);
				JsonParser.post(ApiUrls.AP_LIST, json, new CheckApBindCallback(this));
			}
		}
	}

	/**
	 * One ApChannel per ApEntry, in the list's order, so a sort done beforehand carries over;
	 * authType becomes security.
	 */
	private static ApChannel[] convertToEntries(List<ApEntry> entries) {
		ApChannel[] channels = new ApChannel[entries.size()];
		
		for (int i = 0; i < entries.size(); i++) {
			ApChannel channel = new ApChannel();
			ApEntry entry = entries.get(i);
			channel.bssid = entry.bssid;
			channel.ssid = entry.ssid;
			channel.account = entry.account;
			channel.password = entry.password;
			channel.security = entry.authType;
			channel.portalUrl = entry.portalUrl;
			channel.remark = entry.remark;
			channel.description = entry.description;
			channel.bindState = entry.bindState;
			channel.channelId = entry.channelId;
			channel.tag = entry.tag;
			channel.level = entry.level;
			channels[i] = channel;
		}
		return channels;
	}

	/**
	 * Returns an entry only when the SSID is the head of connectQueue, is found in a map, is not
	 * type 9 and has the same ssid; otherwise null.
	 */
	private ApInfo findActiveEntry(String ssid) {
		ApInfo entry = null;

		if (!TextUtils.isEmpty(ssid) && !connectQueue.isEmpty() && connectQueue.peek().equals(ssid)) {
			entry = savedApMap.get(ssid);
			if (entry == null) {
				entry = discoveredApMap.get(ssid);
			}

			if (entry == null) {
				entry = null;
			} else if (entry.type == 9) {
				entry = null;
			} else if (!ssid.equals(entry.ssid)) {
				entry = null;
			}
		}
		return entry;
	}

	@Override
	public final void onNetworkAvailable() {
		scheduleWifiScan(0);
	}

	@Override
	public final void onNetworkLost() {
		// A radio scan is started only when scanPending is not set.
		if (!scanPending) {
			requestWifiScan();
		}
	}

	@Override
	public final void onNetworkChanged() {
	}

	@Override
	public final void onLoginSuccess(String ssid) {
		// Login for an SSID other than the active head restarts the head as type 1; login for the
		// head marks it type 3.
		ApInfo entry = findActiveEntry(ssid);
		if (entry == null) {
			if (!connectQueue.isEmpty()) {
				entry = savedApMap.get(connectQueue.peek());
				if (entry == null) {
					entry = discoveredApMap.get(connectQueue.peek());
				}
				entry.type = 1;
				handleEntry(entry);
			}
		} else {
			setEntryState(entry, 3);
		}
	}

	@Override
	public final void onLoginFailure(String ssid) {
		ApInfo entry = findActiveEntry(ssid);
		if (entry == null) {
			if (!connectQueue.isEmpty()) {
				entry = savedApMap.get(connectQueue.peek());
				if (entry == null) {
					entry = discoveredApMap.get(connectQueue.peek());
				}
				entry.type = 1;
				handleEntry(entry);
			}
		} else {
			// The SSID leaves connectQueue and is queued for a report before it is marked type 4.
			connectQueue.poll();
			enqueuePending(ssid);
			setEntryState(entry, 4);
		}
	}

	@Override
	public final void onRegisterSuccess(String ssid) {
		scanPending = false;
		
		// A registration for an SSID other than the active head restarts the head as type 1
		// through handleEntry.
		if (findActiveEntry(ssid) == null && !connectQueue.isEmpty()) {
			ApInfo entry = savedApMap.get(connectQueue.peek());
			if (entry == null) {
				entry = discoveredApMap.get(connectQueue.peek());
			}
			entry.type = 1;
			handleEntry(entry);
		}
	}

	@Override
	public final void onRegisterFailure(String ssid) {
		ApInfo entry = findActiveEntry(ssid);
		if (entry != null) {
			// The active head is marked type 8, removed, and the queue moves on to the next SSID.
			setEntryState(entry, 8);
			connectQueue.poll();
			processQueue();
		}
	}

	@Override
	public final void onLogout() {
		if (!paused) {
			processQueue();
		}
	}

	/**
	 * Clears the alertDialog field so dismissDialog does not dismiss a dialog that has already
	 * closed.
	 */
	static void resetState(BindApActivity activity) {
		activity.alertDialog = null;
	}

	/** After each AP-list reply: the next scan, 7 s later, keeps the list current. */
	static void checkFinished() {
		scheduleWifiScan(7000L);
	}

	/**
	 * A reply that fails to parse is ignored. Code 100 with groups merges every group and
	 * refreshes once; code 100 with no groups changes nothing. Any other code shows a toast only
	 * while the list is empty.
	 */
	void handleApListResponse(String response) {
		ApListResponse result = ApListJson.parseApListResponse(response);
		if (result != null) {
			if (result.code == 100) {
				if (result.groups.size() != 0) {
					ApSortComparator comparator = new ApSortComparator(this);
					for (String ssid : result.groups.keySet()) {
						ApGroup group = result.groups.get(ssid);
						// Sorting first makes the comparator decide which entry's key becomes the
						// network key and the order of the channels.
						Collections.sort(group.entries, comparator);
						switch (group.status) {
							// Status -1 moves the SSID out of the saved map. A new discovered
							// entry starts as type 10; an existing one keeps its type and gets
							// fresh key, items and count, with rssi -1 and signal 0.
							case -1: {
								removeSavedEntry(ssid);
								ApInfo entry = discoveredApMap.get(ssid);
								if (entry == null) {
									ApInfo newEntry = new ApInfo();
									newEntry.ssid = ssid;
									// The first entry's key is used, or "" for an empty group.
									newEntry.key = group.entries.size() > 0 ? group.entries.get(0).key : "";
									newEntry.rssi = -1;
									newEntry.type = 10;
									newEntry.items = convertToEntries(group.entries);
									newEntry.signal = 0;
									newEntry.count = group.count;
									discoveredApMap.put(ssid, newEntry);
									break;
								}
								entry.key = group.entries.size() > 0 ? group.entries.get(0).key : "";
								entry.rssi = -1;
								entry.signal = 0;
								entry.items = convertToEntries(group.entries);
								entry.count = group.count;
								break;
							}
							case 1: {
								removeDiscoveredEntry(ssid);
								ApInfo entry = new ApInfo();
								entry.ssid = ssid;
								entry.key = group.entries.size() > 0 ? group.entries.get(0).key : "";
								entry.rssi = 1;
								entry.type = 6;
								entry.items = convertToEntries(group.entries);
								entry.signal = group.signal;
								entry.count = group.count;
								// A new saved entry starts at type 6, but putEntry turns it into
								// type 4 and queues it when any channel is unbound, for example
								// bind states [Integer.MIN_VALUE].
								putEntry(entry, savedApMap);
								break;
							}
							case 2: {
								removeSavedEntry(ssid);
								ApInfo entry = new ApInfo();
								entry.ssid = ssid;
								entry.key = group.entries.size() > 0 ? group.entries.get(0).key : "";
								// Status 2 is stored as rssi 2, which putEntry also treats as
								// needing a bind check.
								entry.rssi = group.status;
								entry.type = 6;
								entry.items = convertToEntries(group.entries);
								entry.signal = group.signal;
								entry.count = group.count;
								putEntry(entry, discoveredApMap);
								break;
							}
							default:
								break;
						}
					}
					refreshList();
				}
			} else if (adapter.getGroupCount() == 0) {
				ToastUtil.showToast(getString(R.string.query_ap_failed), getApplicationContext());
			}
		}
	}

}
