/*
 * Implemented by PollingPresenter, which reports the given version to plugin/check.
 */
package com.lorleza.wifi.sdk.presenter;

/** Checks the connect plugin against the server, given the version that runs now. */
public interface CopyContract {

    void fetchData(String versionName);
}
