/*
 * Marker interface with no methods. EventRegistry looks only at the class of each implementation.
 */
package com.lorleza.wifi.sdk.listener;

public interface EventListener {

}
