/*
 * One-shot latch: answerOnce returns true to the first caller only, and it is synchronized so two
 * listeners racing cannot both win.
 */
package com.lorleza.wifi.sdk.network;

/** Shared by a request's two listeners, so that its callback hears only the first outcome. */
public final class Holder {

    boolean answered;

    final synchronized boolean answerOnce() {
        boolean first = !answered;
        answered = true;
        return first;
    }
}
