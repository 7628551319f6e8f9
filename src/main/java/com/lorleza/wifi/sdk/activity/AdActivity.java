/*
 * Shows a web page in a WebView under the shared title bar, with JavaScript on and UTF-8 as the
 * default text encoding. launch puts the address into the intent extras, and onCreate reads it
 * back under the same key and loads it. Back presses step through the page history first and only
 * then reach BaseActivity, which closes the screen.
 */
package com.lorleza.wifi.sdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.StringConfig;
import com.lorleza.wifi.sdk.widget.SdWebView;

public class AdActivity extends BaseActivity {

    /**
     * Returns without starting anything when either argument is null, so the caller gets no error
     * for a missing address.
     */
    public static void launch(Context context, String url) {
        if (context == null || url == null) {
            return; // not valid arguments.
        }
        Intent intent = new Intent(context, AdActivity.class);
        intent.putExtra("sd3235204943", url);
        context.startActivity(intent);
    }

    @Override
    protected final String getTitleText() {
        return StringConfig.getInstance().appName;
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.lorleza_sdk_activity_wifi_online_ad;
    }

    private SdWebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = (SdWebView) this.findViewById(R.id.webview_ad_content);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new AdWebViewClient(this, this));

        String url = null;
        Intent intent = getIntent();
        if (intent != null) {
            // The key must match the one written in launch.
            url = intent.getStringExtra("sd3235204943");
            webView.loadUrl(url);
        }
    }

    /**
     * Back first steps back through the page's history: BaseActivity would close the screen on
     * the first Back before onKeyDown is asked.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is redirected, and only when the page has history to go back
        // to. Every other case goes to BaseActivity's handler, which finishes the screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && webView.canGoBack()) {
            return onKeyDown(event.getKeyCode(), event);
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the press so the activity stays open. With no history, the
        // superclass decides.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
