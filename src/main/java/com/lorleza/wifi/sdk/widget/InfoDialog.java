/*
 * Shows the SDK's info dialog layout and restyles its title and both buttons from the shared
 * ThemeConfig singleton when the dialog is created. Each theme value applies only when set: zero
 * colors and a null button text color leave the layout defaults in place, and the title icon is
 * removed, replaced or left alone.
 */
package com.lorleza.wifi.sdk.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.lorleza.wifi.sdk.R;
import com.lorleza.wifi.sdk.connect.ThemeConfig;
import com.lorleza.wifi.sdk.connect.WifiSdk;

public final class InfoDialog extends Dialog {

    public InfoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lorleza_sdk_dialog_info);

        final TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // The cast requires the title background in the layout to be a GradientDrawable; setting
        // its color recolors the shape instead of replacing it.
        if (ThemeConfig.getInstance().titleBackgroundColor != 0) {
            ((GradientDrawable) tvTitle.getBackground()).setColor(ThemeConfig.getInstance().titleBackgroundColor);
        }
        if (ThemeConfig.getInstance().titleTextColor != 0) {
            tvTitle.setTextColor(ThemeConfig.getInstance().titleTextColor);
        }

        if (ThemeConfig.getInstance().buttonTextColor != null) {
            ((Button) findViewById(R.id.btn_positive)).setTextColor(ThemeConfig.getInstance().buttonTextColor);
            ((Button) findViewById(R.id.btn_negative)).setTextColor(ThemeConfig.getInstance().buttonTextColor);
        }

        // A value of -1 strips any icon from the layout, 0 keeps the layout's own icon, and any
        // other value is loaded as a drawable resource and placed at the title's left.
        if (ThemeConfig.getInstance().titleIconResId == -1) {
            tvTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (ThemeConfig.getInstance().titleIconResId != 0) {
            WifiSdk.getInstance();
            Context context = WifiSdk.getContext();
            if (context != null) {
                Drawable drawable = context.getResources().getDrawable(ThemeConfig.getInstance().titleIconResId);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
    }
}
