/*
 * Caches the logo, check icon and name views of one GroupNameAdapter row in its tag.
 */
package com.lorleza.wifiguard.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class GroupNameViewHolder {
    public ImageView checkIcon;
    public ImageView logoView;
    public TextView nameText;
}
