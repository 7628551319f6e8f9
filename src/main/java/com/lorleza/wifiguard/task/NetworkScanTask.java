/*
 * Counts live hosts on the device's subnet and reports the count to the listener as event 8. The
 * constructor takes the device's IP address and keeps everything up to the last dot. scanSubnet
 * then queues a HostProbe for each suffix from 1 to 254 on a ten-thread pool and waits for all of
 * them. Each probe adds to aliveCount while holding the task's lock, and onPostExecute reads the
 * count after the pool has terminated.
 */
package com.lorleza.wifiguard.task;

import android.os.AsyncTask;

import com.lorleza.wifiguard.app.AppContext;
import com.lorleza.wifiguard.listener.ObjectEventListener;
import com.lorleza.wifiguard.util.ToastUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public final class NetworkScanTask extends AsyncTask<Void, Integer, Void> {
    private static final int[] PORTS = { 139, 445, 22, 80 };
    int aliveCount;
    private int poolSize;
    private int threadCount;
    private String subnetPrefix;
    private ObjectEventListener listener;
    private ExecutorService executor;

    public NetworkScanTask(ObjectEventListener listener) {
        this.threadCount = 2;
        aliveCount = 0;
        this.poolSize = 10;
        this.listener = listener;
        this.poolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        final String localAddress = ToastUtil.getIpAddress(AppContext.getInstance());
        if (localAddress != null) {
            this.subnetPrefix = localAddress.substring(0, localAddress
                    .lastIndexOf(".") + 1);
        }
    }

    private Void scanSubnet() {
        executor = Executors.newFixedThreadPool(10);
        for (int i = 1; i <= 254; i++) {
            if (this.subnetPrefix == null) {
                break;
            }
            final String host = subnetPrefix + i;
            // onCancelled can shut the pool down while this loop runs; the remaining hosts are
            // then not queued.
            if (!executor.isShutdown()) {
                executor.execute(new HostProbe(this, host));
            }
        }
        executor.shutdown();
        try {
            // Waits up to an hour for queued probes; on timeout, running probes are interrupted
            // and given 10 more seconds.
            if (!executor.awaitTermination(3600, TimeUnit.SECONDS)) {
                executor.shutdownNow();
                executor.awaitTermination(10, TimeUnit.SECONDS);
            }

        } catch (InterruptedException e) {
            e.getMessage();
            executor.shutdownNow();
            // Preserve interrupt status
            Thread.currentThread().interrupt();
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return scanSubnet();

    }

    @Override
    protected final void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (listener != null) {
            listener.onEvent(8, aliveCount);
            aliveCount = 0;
            listener = null;
        }
    }

    /**
     * After cancel, AsyncTask calls onCancelled instead of onPostExecute, so a cancelled scan
     * never reaches the listener; shutdownNow also drops queued probes.
     */
    @Override
    protected final void onCancelled() {
        if (executor != null) {
            synchronized (executor) {
                executor.shutdownNow();
            }
        }
        super.onCancelled();
    }

}
