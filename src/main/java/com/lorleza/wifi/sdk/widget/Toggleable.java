/*
 * Contract for objects that report whether they are currently enabled.
 */
package com.lorleza.wifi.sdk.widget;

public interface Toggleable {

    boolean isEnabled();
}
