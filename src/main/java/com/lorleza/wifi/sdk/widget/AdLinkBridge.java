/*
 * Exposes a method to JavaScript running in a WebView that opens the given URL in AdActivity using
 * the stored context.
 */
package com.lorleza.wifi.sdk.widget;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.lorleza.wifi.sdk.activity.AdActivity;

public final class AdLinkBridge {

    private Context context;

    public AdLinkBridge(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public final void getUrl(String url) {
        AdActivity.launch(context, url);
    }
}
