/*
 * Turns the wrapped drawable a full turn, 0 to 360 degrees, as its level runs from 0 to 10000.
 */
package com.lorleza.wifi.sdk.widget;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.RotateDrawable;

/** The list's loading spinner: the given drawable turning as the progress bar runs. */
public final class LoadingDrawable extends RotateDrawable {

    public LoadingDrawable(Drawable drawable) {
        setDrawable(drawable);
        setFromDegrees(0);
        setToDegrees(360);
    }
}
