/*
 * WebView client for AdActivity that keeps BaseWebViewClient's setup from the constructor. Its
 * onPageFinished body is empty and does not call the base method, so nothing runs when a page
 * finishes loading.
 */
package com.lorleza.wifi.sdk.activity;

import android.app.Activity;
import android.webkit.WebView;

import com.lorleza.wifi.sdk.web.BaseWebViewClient;

final class AdWebViewClient extends BaseWebViewClient {
        final AdActivity adActivity;

        AdWebViewClient(AdActivity adActivity, Activity activity) {
            super(activity);
            this.adActivity = adActivity;
		}

		@Override
		public final void onPageFinished(WebView webView, String url) {
	    }

	}
