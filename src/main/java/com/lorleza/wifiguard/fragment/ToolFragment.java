/*
 * Builds the tool tab from fragment_tool, fills the current-network card on every resume and
 * routes clicks on its rows. Every Wi-Fi tool row goes through wifiOn first. With Wi-Fi on, the
 * tool starts at once; with it off, the Wi-Fi-off screen starts instead and is given the tool's
 * class name. The one-key list and settings rows skip that check, and the more icon has its own
 * listener, which receives this fragment.
 */
package com.lorleza.wifiguard.fragment;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import com.lorleza.wifi.sdk.activity.WifiManagerActivity;
import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.activity.PoliceActivity;
import com.lorleza.wifiguard.activity.SafeCheckActivity;
import com.lorleza.wifiguard.activity.ScanWifiActivity;
import com.lorleza.wifiguard.activity.SystemSettingsActivity;
import com.lorleza.wifiguard.activity.WifiDisableActivity;
import com.lorleza.wifiguard.activity.WifiReportActivity;
import com.lorleza.wifiguard.activity.WifiSpeedActivity;
import com.lorleza.wifiguard.util.ToastUtil;

/**
 * The tool tab: the current Wi-Fi, the Wi-Fi tools (each asks to turn Wi-Fi on first when it is
 * off), the one-key Wi-Fi list, the settings, and the "more" popup with adding a shop.
 */
public class ToolFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Package-private, so classes in this package that are handed this fragment, such as the
     * more-popup listener, can reach the title bar view.
     */
    View anchorView;
    private View view;
    private TextView wifiName;
    private TextView wifiInfo;

    @Override
    public View createView() {
        view = View.inflate(getActivity(), R.layout.fragment_tool, null);
        return view;
    }

    @Override
    public void initData() {
        anchorView = view.findViewById(R.id.rl_title);
        wifiName = (TextView) view.findViewById(R.id.tv_current_wifi_name);
        wifiInfo = (TextView) view.findViewById(R.id.tv_current_wifi_info);
    }

    @Override
    public void setListeners() {
        view.findViewById(R.id.iv_more_icon).setOnClickListener(new ShowMorePopupClickListener(this));
        // Every id listed here needs a case in onClick; otherwise its clicks reach default and do
        // nothing.
        int[] rows = {R.id.btn_wifi_report, R.id.rl_wifi_safe_check, R.id.rl_wifi_problem, R.id.rl_wifi_speed_check,
                R.id.rl_wifi_police, R.id.rl_tool_one_key_wifi, R.id.rl_tool_setting};
        for (int row : rows) {
            view.findViewById(row).setOnClickListener(this);
        }
    }

    /** Shows the connected network, its signal and security. */
    @Override
    public void onResume() {
        super.onResume();
        // Null when there is no connection or when the connected access point is missing from the
        // latest scan.
        ScanResult current = ToastUtil.getCurrentScanResult();
        if (current == null) {
            wifiName.setText(R.string.tool_no_wifi);
            wifiInfo.setText("");
        } else {
            wifiName.setText(current.SSID);
            // The level is the raw dBm value from the scan. getSecurityLevel gives 0 to 3 and is
            // used as an index into wifi_security, so that array needs four entries; for example,
            // "[WPA2-PSK-CCMP]" gives 2, the third entry.
            wifiInfo.setText(getString(R.string.report_signal, current.level) + "  "
                    + getResources().getStringArray(R.array.wifi_security)[ToastUtil.getSecurityLevel(current.capabilities)]);
        }
    }

    /** True when Wi-Fi is on; else the Wi-Fi-off screen opens, to go on to the tool afterwards. */
    private boolean wifiOn(Class<?> tool) {
        // Checked again on each click, so switching Wi-Fi off while the tab is open is noticed.
        if (((WifiManager) getActivity().getApplicationContext().getSystemService(Context.WIFI_SERVICE)).isWifiEnabled()) {
            return true;
        }
        // getName gives the fully qualified class name, and that is what the Wi-Fi-off screen
        // receives.
        WifiDisableActivity.launch(getActivity(), tool.getName());
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_wifi_report:
                if (wifiOn(WifiReportActivity.class)) {
                    WifiReportActivity.launch(getActivity());
                }
                break;
            case R.id.rl_wifi_safe_check:
                if (wifiOn(SafeCheckActivity.class)) {
                    SafeCheckActivity.start(getActivity());
                }
                break;
            case R.id.rl_wifi_problem:
                if (wifiOn(ScanWifiActivity.class)) {
                    ScanWifiActivity.start(getActivity());
                }
                break;
            case R.id.rl_wifi_speed_check:
                if (wifiOn(WifiSpeedActivity.class)) {
                    WifiSpeedActivity.start(getActivity());
                }
                break;
            case R.id.rl_wifi_police:
                if (wifiOn(PoliceActivity.class)) {
                    PoliceActivity.start(getActivity());
                }
                break;
            case R.id.rl_tool_one_key_wifi:
                // This row and the settings row have no wifiOn check, so both open whether Wi-Fi
                // is on or off.
                WifiManagerActivity.launch(getActivity());
                break;
            case R.id.rl_tool_setting:
                SystemSettingsActivity.start(getActivity());
                break;
            default:
                break;
        }
    }
}
