/*
 * Lazily made singleton sharing two things across threads: a thread-safe map of toast times and
 * one cached thread pool.
 */
package com.lorleza.wifi.sdk.connect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * When each toast text was last shown (AppUtils.showToast shows a text again only after 5 s), and
 * the SDK's background threads for work that must stay off the main thread.
 */
public class ToastThrottle {

    private static ToastThrottle instance;

    /**
     * A concurrent map, so reads and writes from several threads need no lock.
     */
    public final Map<String, Long> lastShownTimes = new ConcurrentHashMap<String, Long>();
    private final ExecutorService executor = Executors.newCachedThreadPool();

    public static synchronized ToastThrottle getInstance() {
        if (instance == null) {
            instance = new ToastThrottle();
        }
        return instance;
    }

    public final void execute(Runnable task) {
        // Runs the task on an idle pooled thread, or on a new thread when none is idle; nothing
        // caps the number of threads.
        executor.execute(task);
    }
}
