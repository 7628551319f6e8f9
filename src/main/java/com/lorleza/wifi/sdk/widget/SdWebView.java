/*
 * Sets itself up in the constructor: JavaScript on, SdWebChromeClient, SdWebTouchListener, and an
 * AdLinkBridge that page scripts reach under that name.
 */
package com.lorleza.wifi.sdk.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The SDK's web view for store and ad pages: its chrome client, JavaScript, and the page's way to
 * open an ad (window.AdLinkBridge.getUrl(url)). While its outside toggle is enabled, a touch goes
 * to that toggle instead of the page.
 */
public class SdWebView extends WebView {

    private Toggleable outsideToggle;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public SdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new SdWebChromeClient(this));
        setOnTouchListener(new SdWebTouchListener(this));
        addJavascriptInterface(new AdLinkBridge(context), "AdLinkBridge");
    }

    /**
     * Null clears it; with no toggle set, touches always reach the page.
     */
    public void setOutsideOnTouchListener(Toggleable toggle) {
        this.outsideToggle = toggle;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // SdWebTouchListener sees each event first, and if it consumes one, this method is
        // skipped. Only the down event is swallowed while the toggle is enabled; the later events
        // of that gesture still reach WebView, which never saw their down.
        if (event.getAction() == MotionEvent.ACTION_DOWN && outsideToggle != null && outsideToggle.isEnabled()) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
