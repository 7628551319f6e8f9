/*
 * Caches the signal, SSID and check views of one ScanResultAdapter row.
 */
package com.lorleza.wifiguard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ScanResultViewHolder {
    public ImageView checkIcon;
    public ImageView signalIcon;
    public TextView ssidText;
}
