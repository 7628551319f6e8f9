/*
 * Chrome client for SdWebView that keeps the default WebChromeClient behavior for window closing,
 * JavaScript dialogs and progress, and grants extra application cache quota whenever the limit is
 * reached.
 */
package com.lorleza.wifi.sdk.widget;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

final class SdWebChromeClient extends WebChromeClient {

    final SdWebView webView;

    SdWebChromeClient(SdWebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public final void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        return super.onJsConfirm(view, url, message, result);
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        return super.onJsPrompt(view, url, message, defaultValue, result);
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public final void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota, WebStorage.QuotaUpdater quotaUpdater) {
        // Sets the new quota to twice the needed space, so needing 1 MB yields a 2 MB quota,
        // leaving headroom beyond the immediate request.
        quotaUpdater.updateQuota(spaceNeeded * 2);
    }
}
