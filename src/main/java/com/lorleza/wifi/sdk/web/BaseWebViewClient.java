/*
 * Keeps the hosting Activity for subclasses; it overrides nothing itself, so WebViewClient's
 * defaults apply.
 */
package com.lorleza.wifi.sdk.web;

import android.app.Activity;
import android.webkit.WebViewClient;

/** The SDK's web pages open their links in the same view; the screen showing them is kept. */
public class BaseWebViewClient extends WebViewClient {

    protected final Activity activity;

    public BaseWebViewClient(Activity activity) {
        this.activity = activity;
    }
}
