/*
 * Dialog-style activity that offers actions on one WifiVo and reports the chosen one to the
 * caller. launch puts the network, a connected flag and a no-detail flag into extras and starts it
 * for a result. onCreate reads them and makes the matching buttons visible. A button click returns
 * one ACTION_ code with the same network and flag. A touch that no view handles closes it without
 * a result.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.ThemeConfig;
import com.lorleza.wifi.sdk.model.vo.WifiVo;
import com.lorleza.wifi.sdk.util.AppUtils;

public class WifiMoreActionDialogActivity extends Activity implements
        View.OnClickListener {

    /**
     * Extra keys used by launch, onCreate and finishWithAction; the result intent reuses the
     * network and connected keys, so the caller reads both back under the same names.
     */
    private static final String WIFI_INFO_KEY = "sd544037402146";

    private static final String IS_CONNECTING_KEY = "sd40502240374024645453634513635";

    private static final String NO_DETAIL_KEY = "sd40501851464936845374618394654404538";

    /**
     * Holds the single ACTION_ value chosen in onClick.
     */
    private static final String RESULT_KEY = "sd33525151464519564736";

    /**
     * Read from the extras in onCreate; if they lack it, it stays null and no button is switched
     * to visible.
     */
    private WifiVo wifiVo;

    /**
     * Chooses whether disconnect or connect is offered, and is returned unchanged in the result.
     */
    private boolean isConnected;

    private Button connectButton;

    private Button disconnectButton;

    private Button storeInfoButton;

    private Button wifiDetailButton;

    private Button removeButton;

    private View storeInfoSeparator;

    private View removeSeparator;

    /**
     * 连接
     */
    public static final int ACTION_CONNECT = 1;

    /**
     * 断开
     */
    public static final int ACTION_DISCONNECT = 1 << 1;

    /**
     * 门店信息
     */
    public static final int ACTION_STORE_INFO = 1 << 2;

    /**
     * WiFi详情
     */
    public static final int ACTION_WIFI_DETAIL = 1 << 3;

    /**
     * 移除
     */
    public static final int ACTION_REMOVE = 1 << 4;

    /**
     * Returns without starting anything when activity or wifiVo is null, so no result comes back
     * for that requestCode; requestCode goes straight to startActivityForResult.
     */
    public static void launch(Activity activity, WifiVo wifiVo,
                              boolean isConnected, boolean noDetail, int requestCode) {
        if (activity == null || wifiVo == null) {
            return;
        }
        Intent intent = new Intent(activity, WifiMoreActionDialogActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable(WIFI_INFO_KEY, wifiVo);
        bundle.putBoolean(IS_CONNECTING_KEY, isConnected);
        bundle.putBoolean(NO_DETAIL_KEY, noDetail);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds the RESULT_OK data from the action plus the current wifiVo and isConnected, then
     * finishes. Actions are the bit values 1, 2, 4, 8 and 16, one per result; for example, remove
     * sends 16.
     */
    private void finishWithAction(int action) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_KEY, action);
        bundle.putParcelable(WIFI_INFO_KEY, wifiVo);
        bundle.putBoolean(IS_CONNECTING_KEY, isConnected);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        // Maps each button id to its action; any other id is ignored and the dialog stays open.
        int id = v.getId();
        if (id == R.id.btn_more_action_connect) {
            finishWithAction(ACTION_CONNECT);
        } else if (id == R.id.btn_more_action_disconnect) {
            finishWithAction(ACTION_DISCONNECT);
        } else if (id == R.id.btn_more_action_store_info) {
            finishWithAction(ACTION_STORE_INFO);
        } else if (id == R.id.btn_more_action_wifi_detail) {
            finishWithAction(ACTION_WIFI_DETAIL);
        } else if (id == R.id.btn_more_action_remove) {
            finishWithAction(ACTION_REMOVE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lorleza_sdk_dialog_wifi_more_action);
        // Makes the window full width and only as tall as its content.
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        connectButton = (Button) findViewById(R.id.btn_more_action_connect);
        disconnectButton = (Button) findViewById(R.id.btn_more_action_disconnect);
        storeInfoSeparator = findViewById(R.id.view_separator_store_info);
        storeInfoButton = (Button) findViewById(R.id.btn_more_action_store_info);
        wifiDetailButton = (Button) findViewById(R.id.btn_more_action_wifi_detail);
        removeSeparator = findViewById(R.id.view_separator_remove);
        removeButton = (Button) findViewById(R.id.btn_more_action_remove);

        connectButton.setOnClickListener(this);
        disconnectButton.setOnClickListener(this);
        storeInfoButton.setOnClickListener(this);
        wifiDetailButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);

        // Without extras every button keeps its layout visibility and wifiVo stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isConnected = bundle.getBoolean(IS_CONNECTING_KEY);
            boolean noDetail = bundle.getBoolean(NO_DETAIL_KEY);
            wifiVo = bundle.getParcelable(WIFI_INFO_KEY);
            if (wifiVo != null) {
                // onCreate only ever makes buttons visible, and isConnected picks which one of
                // disconnect or connect is turned on.
                if (isConnected) {
                    // 连接中（断开）
                    disconnectButton.setVisibility(View.VISIBLE);
                } else {
                    // 未连接（连接）
                    connectButton.setVisibility(View.VISIBLE);
                }
                // Store info needs all three conditions: noDetail false, storeType 0 and
                // AppUtils.hasStoreInfo true for storeCode.
                if (!noDetail && wifiVo.storeType == 0 && AppUtils.hasStoreInfo(wifiVo.storeCode)) {
                    // 有门店信息（门店信息）
                    storeInfoSeparator.setVisibility(View.VISIBLE);
                    storeInfoButton.setVisibility(View.VISIBLE);
                }
                // A positive networkId shows remove; for example, 5 shows it, while 0 or -1 leave
                // it as the layout sets it.
                if (wifiVo.networkId > 0) {
                    // 添加过网络（移除）
                    removeSeparator.setVisibility(View.VISIBLE);
                    removeButton.setVisibility(View.VISIBLE);
                }
            }
        }

        // A theme color state list takes priority over the plain color; a textColor of 0 means no
        // override, so the layout colors stay.
        if (ThemeConfig.getInstance().textColorStates != null) {
            connectButton.setTextColor(ThemeConfig.getInstance().textColorStates);
            removeButton.setTextColor(ThemeConfig.getInstance().textColorStates);
            disconnectButton.setTextColor(ThemeConfig.getInstance().textColorStates);
            storeInfoButton.setTextColor(ThemeConfig.getInstance().textColorStates);
            wifiDetailButton.setTextColor(ThemeConfig.getInstance().textColorStates);
        } else {
            int accentStyle = ThemeConfig.getInstance().textColor;
            if (accentStyle != 0) {
                connectButton.setTextColor(accentStyle);
                removeButton.setTextColor(accentStyle);
                disconnectButton.setTextColor(accentStyle);
                storeInfoButton.setTextColor(accentStyle);
                wifiDetailButton.setTextColor(accentStyle);
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed; finishing without
        // setResult gives the caller RESULT_CANCELED.
        finish();
        return true;
    }

}
