/*
 * Receives the SDK initialization result for MainActivity and ignores the result code.
 */
package com.lorleza.wifiguard;

import com.lorleza.wifi.sdk.InitListener;

final class MainInitListener implements InitListener {

    final MainActivity activity;

    MainInitListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInitResponse(int resultCode) {

    }
}
