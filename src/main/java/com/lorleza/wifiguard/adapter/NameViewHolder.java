/*
 * Caches the single name label of a NameListAdapter row.
 */
package com.lorleza.wifiguard.adapter;

import android.widget.TextView;

final class NameViewHolder {
    public TextView nameText;
}
