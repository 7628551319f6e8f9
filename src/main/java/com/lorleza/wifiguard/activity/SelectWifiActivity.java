/*
 * Lets the user pick one visible Wi-Fi network from a scan and returns it to the caller as an
 * ApChannel. onCreate registers for network and scan events and starts a scan. It uses a
 * WifiRefreshThread when not connected and ConnectionManager.scanNow otherwise, and a spinner
 * stays up until results arrive. onScanResults accepts one batch per resume, guarded by
 * refreshPending. It drops unnamed networks and hands the list, plus a parallel list of checked
 * flags, to the adapter. Both listeners are removed in onDestroy, so events stop reaching the
 * activity once it is destroyed.
 */
package com.lorleza.wifiguard.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.CheckedScanResultAdapter;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.listener.NetworkDispatcher;
import com.lorleza.wifiguard.listener.NetworkListener;
import com.lorleza.wifiguard.listener.ScanResultDispatcher;
import com.lorleza.wifiguard.listener.ScanResultListener;
import com.lorleza.wifiguard.model.ApChannel;
import com.lorleza.wifiguard.wifi.ConnectionManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectWifiActivity extends BaseActivity implements ScanResultListener, NetworkListener {
	private ListView listView;
	private Button confirmButton;
	private ProgressDialog progressDialog;
	/**
	 * Parallel to results: one flag per listed network, index for index.
	 */
	List<Boolean> checkedStates;
	List<ScanResult> results;
	CheckedScanResultAdapter adapter;
	ScanResult selectedResult;
	/**
	 * True means the next scan batch will be displayed; it starts true so the first batch after
	 * creation is accepted.
	 */
	private boolean refreshPending=true;
	
	@Override
	protected void onResume() {
		super.onResume();
		// Re-arms the refresh so one fresh scan batch is shown after each return to the
		// foreground; batches arriving in between are ignored.
		refreshPending=true;
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRightButtonVisible(false);
		listView = (ListView)findViewById(R.id.list_wifi_ssid);
		confirmButton = (Button)findViewById(R.id.btn_confirm);
		NetworkDispatcher.getInstance().addListener(this);
		ScanResultDispatcher.getInstance().addListener(this);
		if (!ConnectionManager.getInstance().isConnected()) {
			startScanThread();
		} else {
			ConnectionManager.getInstance().scanNow();
		}
		checkedStates = new ArrayList<Boolean>();
		results = new ArrayList<ScanResult>();
		progressDialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(AppContext.getInstance().getResources().getString(R.string.s_scan_wifi));
		progressDialog.show();
		listView.setOnItemClickListener(new WifiItemClickListener(this));
		confirmButton.setOnClickListener(this);
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		NetworkDispatcher.getInstance().removeListener(this);
		ScanResultDispatcher.getInstance().removeListener(this);
	}
	
	private void startScanThread() {
		 WifiRefreshThread wifiRefreshThread = new WifiRefreshThread(this);
		 wifiRefreshThread.start();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirm:
			// selectedResult, when set, becomes the returned ApChannel; without a selection the
			// caller still gets RESULT_OK, but with no "scanResult" extra.
			if (selectedResult != null) {
				int strength = selectedResult.level ;
				Intent intent = new Intent();
				ApChannel apChannel = new ApChannel();
				apChannel.bssid = selectedResult.BSSID;
				// The SSID is stored trimmed, so " Home " becomes "Home".
				apChannel.ssid = selectedResult.SSID.trim();
				apChannel.level = strength;
				apChannel.security = ConnectionManager.getInstance().getSecurityType(selectedResult.capabilities);
				intent.putExtra("scanResult",apChannel);
				setResult(RESULT_OK, intent);
			} else {
				setResult(RESULT_OK);
			}
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public final int getLayoutId() {
		return R.layout.activity_select_wifi;
	}
	@Override
	public final String getTitleText() {
		return AppContext.getInstance().getResources().getString(R.string.select_wifi);
	}

	@Override
	public final void onScanResults(List<ScanResult> result) {
		// Only the first batch after onCreate or onResume replaces the list; refreshPending is
		// cleared below even when the batch is ignored.
		if (refreshPending){
			checkedStates.clear();
			results.clear();
			if(null != result) {
				Iterator<ScanResult> scanResultIterator = result.iterator();
				while(scanResultIterator.hasNext()) {
					ScanResult scanResult = scanResultIterator.next();
					// Entries are removed in place from the passed list through the iterator; a
					// name made only of spaces trims to length 0 and is dropped too.
					if(scanResult.SSID == null || scanResult.SSID.trim().length() == 0)
						scanResultIterator.remove();
				}
			}
			// From here results is the passed list (or stays the emptied one when none was passed),
			// and checkedStates gets one false per remaining entry, so both lists stay the same
			// length (5 networks kept gives 5 flags).
			results = null != result ? result : results;
			for (int i=0;i<results.size();i++) {
				checkedStates.add(false);
			}
			final List<ScanResult> finalResult = results;
			// Ends the spinner shown in onCreate, even when the accepted batch is empty.
			progressDialog.dismiss();
			// The adapter is built once; later batches swap its two lists and call
			// notifyDataSetChanged, so the ListView keeps the same adapter.
			if (adapter == null) {
				adapter = new CheckedScanResultAdapter(finalResult, checkedStates);
				listView.setAdapter(adapter);
			} else {
				adapter.results = finalResult;
				adapter.checkedStates = checkedStates;
				adapter.notifyDataSetChanged();
			}	
		}
		refreshPending = false;
	}
	@Override
	public final void onNetworkAvailable() {
		ConnectionManager.getInstance().scanNow();
	}
	@Override
	public final void onNetworkLost() {
		// Falls back to the thread-based scan that onCreate uses when not connected; its results
		// only show if refreshPending is still true.
		startScanThread();
	}
	@Override
	public final void onNetworkChanged() {
		
	}
}
