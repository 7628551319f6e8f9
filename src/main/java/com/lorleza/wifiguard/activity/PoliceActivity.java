/*
 * Screen for reporting a nearby Wi-Fi to the police. It copies the current scan results, sorts
 * them with ScanResultLevelComparator and gives ScanResultAdapter one 0/1 mark per position.
 * PoliceWifiClickListener toggles those marks and enables the call button while any mark is set.
 * The call button opens the dialer with the police number.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.adapter.ScanResultAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Report a Wi-Fi to the police: the networks in range, strongest first. Tapping one marks it; once
 * one is marked, the call button opens the dialer with the police number.
 */
public class PoliceActivity extends BaseActivity {
    ListView wifiList;
    Button callButton;
    ScanResultAdapter adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, PoliceActivity.class));
    }

    @Override
    protected final void initViews() {
        setRightButtonVisible(false);
        wifiList = (ListView) findViewById(R.id.lv_police_wifi);
        callButton = (Button) findViewById(R.id.btn_police_call);
        // The scan list is copied into a new ArrayList before sorting, so only the copy is
        // reordered.
        List<ScanResult> results = new ArrayList<ScanResult>(
                ((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)).getScanResults());
        Collections.sort(results, new ScanResultLevelComparator(this));
        // Keys are positions in the sorted list, each starting unmarked at 0. The click listener
        // depends on every position having an entry.
        HashMap<Integer, Integer> marks = new HashMap<Integer, Integer>();
        for (int i = 0; i < results.size(); i++) {
            marks.put(i, 0);
        }
        adapter = new ScanResultAdapter(results, marks);
        wifiList.setAdapter(adapter);
        // The notice view replaces the list when there are no scan results.
        wifiList.setEmptyView(findViewById(R.id.rl_notice));
        wifiList.setOnItemClickListener(new PoliceWifiClickListener(this));
        callButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_police_call) {
            // ACTION_DIAL only fills in the dialer and never places the call itself.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.police_number))));
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_police;
    }

    @Override
    public final String getTitleText() {
        return getString(R.string.police_title);
    }
}
