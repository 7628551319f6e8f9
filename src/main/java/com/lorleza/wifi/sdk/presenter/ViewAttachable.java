package com.lorleza.wifi.sdk.presenter;

/** A presenter that a screen keeps for its lifetime (BaseActivity.getLifecycleObservers). */
public interface ViewAttachable {
}
