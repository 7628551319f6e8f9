package com.lorleza.wifi.sdk.listener;

import android.content.Intent;

import java.util.List;

public interface WifiScanListener {

	void onScanStarted();

	void onScanProgress(int scanTime);

	void onScanIntent(Intent wifi);

	void onScanResult(List scanResults, List configuredNetwork);

}
