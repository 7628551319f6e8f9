package com.lorleza.wifi.sdk.sd;

/** Marks the SDK's callbacks that the host's code shrinker must keep. */
public interface CB {
}
