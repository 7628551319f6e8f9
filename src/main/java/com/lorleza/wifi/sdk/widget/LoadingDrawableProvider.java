/*
 * Builds the ring once per activity: the theme colour wins when set, else the SDK's colour
 * resource.
 */
package com.lorleza.wifi.sdk.widget;

import android.graphics.drawable.GradientDrawable;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.activity.WifiManagerBaseActivity;
import com.lorleza.wifi.sdk.connect.ThemeConfig;

/** The spinner's shape: an open ring in the theme's colour (ThemeConfig A, else the main style). */
public final class LoadingDrawableProvider {

    public final GradientDrawable drawable = new GradientDrawable();

    public LoadingDrawableProvider(WifiManagerBaseActivity activity) {
        // resourceIdA is passed to setStroke as the colour value itself; 0 counts as unset.
        int color = ThemeConfig.getInstance().resourceIdA != 0 ? ThemeConfig.getInstance().resourceIdA
                : activity.getResources().getColor(R.color.lorleza_sdk_main_style_bg);
        float density = activity.getResources().getDisplayMetrics().density;
        drawable.setShape(GradientDrawable.OVAL);
        // Sizes are in dp scaled by density: at density 2 the stroke is 6 px, dashes are 24 px
        // with 12 px gaps, and the ring is 48 px square.
        drawable.setStroke((int) (3 * density), color, 12 * density, 6 * density);
        drawable.setSize((int) (24 * density), (int) (24 * density));
    }
}
