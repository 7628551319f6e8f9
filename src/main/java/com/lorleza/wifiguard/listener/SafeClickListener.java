/*
 * Passes a click on to onSafeClick only if more than 1000 ms have passed since the previous click.
 */
package com.lorleza.wifiguard.listener;

import android.view.View;

/**
 * 防止快速点击造成重复点击,点击回调最近间隔超过1秒
 */
public abstract class SafeClickListener implements View.OnClickListener {
    private long lastClickTime = 0;
    public abstract void onSafeClick();

    @Override
    public void onClick(View view) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > 1000) {
            onSafeClick();
        }
        // This is set on ignored clicks too, so clicks at 0, 500 and 1200 ms fire only the first.
        lastClickTime = currentTime;
    }



}
