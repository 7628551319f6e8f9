package com.lorleza.wifiguard.listener;

import android.net.wifi.ScanResult;

import java.util.List;

/**
 * 扫描结果监听器
 */
public interface ScanResultListener {

    /**
     * 扫描事件回调
     */
    void onScanResults(List<ScanResult> results);
}
