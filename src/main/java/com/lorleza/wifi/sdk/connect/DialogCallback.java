/*
 * Single-method hook that the confirm button's listener runs after closing its dialog.
 */
package com.lorleza.wifi.sdk.connect;

public interface DialogCallback {

    public abstract void onConfirm();
}
