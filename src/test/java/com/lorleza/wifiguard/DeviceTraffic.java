/*
 * While the shadow is configured, Robolectric runs these static methods in place of TrafficStats'
 * own, so bytes received follow the stub server and bytes sent stay at 0.
 */
package com.lorleza.wifiguard;

import android.net.TrafficStats;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowTrafficStats;

import server.StubServer;

/**
 * The device's traffic counters: what it has received is what the server stand-in's downloads
 * have sent; it sends nothing counted. Use with @Config(shadows = DeviceTraffic.class).
 */
@Implements(TrafficStats.class)
public class DeviceTraffic extends ShadowTrafficStats {

    @Implementation
    protected static long getTotalRxBytes() {
        // The counter is read on every call, so the total grows as downloads send more.
        return StubServer.start().tools.sent.get();
    }

    @Implementation
    protected static long getUidRxBytes(int uid) {
        // The uid is ignored: every uid gets the device total.
        return getTotalRxBytes();
    }

    @Implementation
    protected static long getTotalTxBytes() {
        return 0;
    }

    @Implementation
    protected static long getUidTxBytes(int uid) {
        return 0;
    }
}
