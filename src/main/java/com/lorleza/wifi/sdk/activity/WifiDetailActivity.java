/*
 * Shows the details of one Wi-Fi network passed in as a WifiVo parcelable: its name, signal label,
 * security type and BSSID. The IP row is made visible only when the network's SSID equals
 * AccountManager's current SSID. The store name row appears only when a store name is present. The
 * phone and address rows also need their own values.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.AccountManager;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.util.AppUtils;

public class WifiDetailActivity extends BaseActivity {

    /**
     * Silently does nothing for a null activity or network. The extra key must match the one read
     * in onCreate.
     */
    public static void launch(Activity activity, WifiVo wifi) {
        if (activity == null || wifi == null) {
            return; // not valid arguments.
        }
        Intent intent = new Intent(activity, WifiDetailActivity.class);
        intent.putExtra("sd544037402146", (Parcelable) wifi);
        activity.startActivity(intent);
    }

    @Override
    protected final String getTitleText() {
        return this.getString(R.string.lorleza_sdk_wifi_detail);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.lorleza_sdk_activity_wifi_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // With no extra under this key, nothing is filled in and the screen keeps the layout's
            // contents.
            WifiVo wifi = intent.getParcelableExtra("sd544037402146");
            if (wifi != null) {
                TextView tvWifiSsid = (TextView) findViewById(R.id.tv_wifi_ssid);							// wifi.ssid
                TextView tvWifiSignalLevel = (TextView) findViewById(R.id.view_wifi_signal); 			// wifi.signalLabel
                TextView tvWifiSecurityType = (TextView) findViewById(R.id.tv_wifi_secure_type);		// wifi.securityType
                TextView tvWifiMac = (TextView) findViewById(R.id.tv_wifi_mac);							// wifi.bssid
                TextView tvWifiIp = (TextView) findViewById(R.id.tv_wifi_ip);							// connectionInfo

                tvWifiSsid.setText(wifi.ssid);
                tvWifiSignalLevel.setText(wifi.signalLabel);
                // AccountManager turns the raw security type into display text; the stored value
                // is not shown directly.
                tvWifiSecurityType.setText(AccountManager.getInstance().getSecurityText(wifi.securityType));
                // A null BSSID shows as an empty string; otherwise "aa:bb:cc:dd:ee:ff" shows as
                // "AA:BB:CC:DD:EE:FF".
                tvWifiMac.setText(wifi.bssid == null ? "" : wifi.bssid.toUpperCase());
                /** Just for the connected Wifi */
                if (wifi.ssid != null && wifi.ssid.equals(AccountManager.getInstance().getCurrentSsid())) {
                    WifiInfo connectionInfo = AccountManager.getInstance().getWifiInfo();
                    // WifiInfo holds the IP as an int, which intToIp turns into text. Without
                    // connection info the text is null, yet the row below is still made visible.
                    String ipAddress = connectionInfo != null ? AccountManager.intToIp(connectionInfo.getIpAddress()) : null;
                    tvWifiIp.setText(ipAddress);
                    findViewById(R.id.rl_wifi_ip).setVisibility(View.VISIBLE);
                }

                if (AppUtils.isNotEmpty(wifi.storeName)) {
                    findViewById(R.id.rl_store_name).setVisibility(View.VISIBLE);
                    TextView tvWifiStoreName = (TextView) findViewById(R.id.tv_wifi_store_name);
                    tvWifiStoreName.setText(wifi.storeName);

                    // The phone and address rows sit inside the store-name check, so a phone
                    // number without a store name is never shown.
                    if (AppUtils.isNotEmpty(wifi.storePhone)) {
                        findViewById(R.id.rl_store_phone).setVisibility(View.VISIBLE);
                        TextView tvWifiStorePhone = (TextView) findViewById(R.id.view_wifi_store_phone);
                        tvWifiStorePhone.setText(wifi.storePhone);
                    }

                    if (AppUtils.isNotEmpty(wifi.storeAddress)) {
                        findViewById(R.id.rl_store_addr).setVisibility(View.VISIBLE);
                        TextView tvWifiStoreAddr = (TextView) findViewById(R.id.tv_wifi_store_addr);
                        tvWifiStoreAddr.setText(wifi.storeAddress);
                    }
                }

            }
        }
    }

}
