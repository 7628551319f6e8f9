/*
 * Shadows SystemClock so that sleeping blocks the calling thread for real time, and pairs this
 * with a wait that advances the main looper by the real time that has passed. Background threads
 * and delayed main-thread messages then run on the same clock.
 */
package com.lorleza.wifiguard;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;

/**
 * Real time for screens whose threads time their steps with SystemClock.sleep: sleep waits as on
 * a device (Robolectric's own returns at once; so does this one while realTime is off), and
 * waitFor moves the main looper's clock along with real time. Use with
 * @Config(shadows = RealTimeClock.class).
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class RealTimeClock extends ShadowPausedSystemClock {

    /**
     * Static and volatile because it is shared by every thread and test in the JVM, so a value set
     * in one test carries over to later ones.
     */
    public static volatile boolean realTime = true;

    @Implementation
    protected static void sleep(long millis) {
        if (!realTime) {
            ShadowPausedSystemClock.sleep(millis);
            return;
        }
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so callers can still see the interruption; the sleep
            // simply ends early.
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper in step with real time until the condition holds. */
    public static void waitFor(String what, long timeoutMillis, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + timeoutMillis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                fail("timed out waiting for " + what);
            }
            long start = System.currentTimeMillis();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // Advances the looper by the time actually spent, for example 23 ms when the 20 ms
            // sleep overran, so delayed main-thread messages fire about when they would on a
            // device.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - start));
        }
    }
}
