/*
 * Shows a screen with a single button. A click on the button goes to a DisableClickListener, which
 * is also given a spinner dialog carrying the wifi_disabling message. The launch method starts the
 * screen and passes the caller's action string under the "wantToDo" extra, which initViews reads
 * back into pendingAction. The WifiManager is fetched from the application-wide AppContext, not
 * from the activity.
 */
package com.lorleza.wifiguard.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.Button;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

public class WifiDisableActivity extends BaseActivity {
    private Button               actionButton;
    WifiManager                  wifiManager;
    String                       pendingAction;
    
    /**
     * The extra key must match the one read back in initViews; the action string is stored as
     * given, including null.
     */
    public static void launch(Activity activity, String action) {
        Intent intent = new Intent(activity, WifiDisableActivity.class);
        intent.putExtra("wantToDo", action);
        activity.startActivity(intent);
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    protected final void initViews() {
        super.setRightButtonVisible(false);
        
        wifiManager = (WifiManager) AppContext.getInstance().getSystemService(
                Context.WIFI_SERVICE);
        actionButton = (Button) findViewById(R.id.enable_wifi_btn);
        // The dialog is set up here but not shown; it is handed to the click listener. Turning off
        // cancel-on-touch-outside stops a tap beside the spinner from dismissing it.
        final ProgressDialog dialog = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(AppContext
                .getInstance().getResources()
                .getString(R.string.wifi_disabling));
        
        actionButton.setOnClickListener(new DisableClickListener(this, dialog));
        
        // This is null when the activity is started without the "wantToDo" extra, for example when
        // launch was not used.
        pendingAction = getIntent().getStringExtra("wantToDo");
    }
    
    @Override
    public final int getLayoutId() {
        return R.layout.activity_enable_wifi;
    }
    
    @Override
    public final String getTitleText() {
        return AppContext
                .getInstance().getResources()
                .getString(R.string.NoWifiDevice);
    }
}
