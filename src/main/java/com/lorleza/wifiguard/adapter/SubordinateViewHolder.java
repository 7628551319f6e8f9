/*
 * Caches the name, extra text and logo views of one SubordinateGroupAdapter row.
 */
package com.lorleza.wifiguard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class SubordinateViewHolder {
    TextView extraText;
    ImageView logoView;
    TextView nameText;
}
