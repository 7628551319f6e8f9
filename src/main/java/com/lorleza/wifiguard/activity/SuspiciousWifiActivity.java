/*
 * Lists the scanned Wi-Fi networks handed over by start, sorted with ScanResultLevelComparator,
 * together with the suspicious count, which is also highlighted inside a summary sentence.
 * Pressing the close button returns RESULT_OK to the caller.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.WifiScanAdapter;
import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 可疑WiFi列表界面
 *
 */
public class SuspiciousWifiActivity extends BaseActivity {
	private TextView countText;
	private TextView summaryText;
	private TextView closeButton;
	private ListView wifiListView;

	/**
	 * Opened with request code 1, so the caller's onActivityResult receives RESULT_OK when the
	 * close button is used.
	 */
	public static void start(Activity activity, int suspiciousWifiNum,
			ArrayList<ScanResult> wifiScanList) {
		Intent intent = new Intent(activity, SuspiciousWifiActivity.class);
		intent.putExtra("count", suspiciousWifiNum);
		intent.putParcelableArrayListExtra("scanResultList",
                wifiScanList);
		activity.startActivityForResult(intent, 1);
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
	protected final void initViews() {	
		super.setRightButtonVisible(false);
		countText = (TextView) this.findViewById(R.id.count_text);
		summaryText = (TextView)this.findViewById(R.id.tv_found_count);
		closeButton = (TextView) this.findViewById(R.id.close_button);
		wifiListView = (ListView) this.findViewById(R.id.list_wifi);
		Intent intent = getIntent();
        int count = intent.getIntExtra("count", 0);
        // start must supply the list: if the extra is missing, this returns null and the sort
        // below throws.
        ArrayList<ScanResult> wifiScanList = intent
                .getParcelableArrayListExtra("scanResultList");
        ScanResultLevelComparator comparator = new ScanResultLevelComparator(this);
        // The list is sorted in place before it is given to the adapter.
        Collections.sort(wifiScanList, comparator);
		countText.setText(String.valueOf(count));
		String str = AppContext.getInstance().getResources().getString(R.string.summary_suspicious_wifi_text_extra);
		int length = ToastUtil.digitCount(count);
		SpannableString ssb = new SpannableString(String.format(str, count));
		TextAppearanceSpan highlightSpan = new TextAppearanceSpan(getApplicationContext(), R.style.text_label_extra_appearance_red);
		// The highlight starts at index 5 and covers the count's digits; for a count of 3, with a
		// digit count of 1, the span is [5,6).
		ssb.setSpan(highlightSpan, 5, length + 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		summaryText.setText(ssb);
		WifiScanAdapter adapter = new WifiScanAdapter(wifiScanList);
		wifiListView.setAdapter(adapter);
		closeButton.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
	    super.onClick(v);
		switch (v.getId()) {
		case R.id.close_button:
			setResult(RESULT_OK);
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public final int getLayoutId() {
		return R.layout.activity_suspicious_wifi;
	}

	@Override
	public final String getTitleText() {
		return AppContext.getInstance().getResources().getString(R.string.title_activity_suspicious_wifi);
	}
}
