/*
 * Network callback bound to one usage-record upload. The request that was sent parses the server's
 * reply, and the activity's clearExpiredRecords decides from that result what to delete.
 */
package com.lorleza.wifi.sdk.activity;

import com.lorleza.wifi.sdk.network.ResponseCallback;
import com.lorleza.wifi.sdk.request.BaseRequest;

/** The server's answer to the usage records: once it took them, they are cleared. */
final class SyncRequestCallback implements ResponseCallback {

    final WifiManagerBaseActivity activity;
    final BaseRequest request;

    SyncRequestCallback(WifiManagerBaseActivity activity, BaseRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onResponse(String response) {
        // The reply is parsed by the same request object that was sent, so the parser matches the
        // request that produced it.
        WifiManagerBaseActivity.clearExpiredRecords(activity, request.parse(response));
    }

    @Override
    public void onError(Exception error) {
        // On an error the stack trace is printed and nothing is cleared, so the records stay
        // stored.
        error.printStackTrace();
    }
}
