/*
 * Touch listener for SdWebView that consumes nothing: returning false lets every touch reach the
 * WebView's normal handling.
 */
package com.lorleza.wifi.sdk.widget;

import android.view.MotionEvent;
import android.view.View;

final class SdWebTouchListener implements View.OnTouchListener {

    final SdWebView webView;

    SdWebTouchListener(SdWebView webView) {
        this.webView = webView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
