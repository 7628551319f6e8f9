package com.lorleza.wifiguard.activity;

/**
 * Runnable: starts the percentage animation thread for SafeCheckActivity.
 */
final class StartPercentRunnable implements Runnable {

    final SafeCheckActivity activity;

    StartPercentRunnable(SafeCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Uses its own thread because the animation sleeps about 10.1 s in total.
        new Thread(new PercentAnimRunnable(this)).start();
    }
}
