/*
 * Callback shared by PollingPresenter and ReportPresenter: a response body is discarded, and an
 * error's stack trace is printed.
 */
package com.lorleza.wifi.sdk.presenter;

import com.lorleza.wifi.sdk.network.ResponseCallback;

/** The SDK's reports to the server need no answer; a failure is printed. */
final class ReportCallback implements ResponseCallback {

    @Override
    public void onResponse(String response) {
    }

    @Override
    public void onError(Exception error) {
        error.printStackTrace();
    }
}
