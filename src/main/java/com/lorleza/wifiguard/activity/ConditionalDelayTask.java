/*
 * Waits off the UI thread, then clears the activity's paused flag and resumes its pending queue on
 * the UI thread.
 */
package com.lorleza.wifiguard.activity;

import android.os.AsyncTask;

/** 按需延迟3秒后继续处理等待队列 **/
final class ConditionalDelayTask extends AsyncTask<Object, Object, Object> {

    final BindApActivity activity;
    final boolean showDelay;

    ConditionalDelayTask(BindApActivity activity, boolean flag) {
        this.activity = activity;
        this.showDelay = flag;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // When showDelay is false, or when the sleep is interrupted, onPostExecute follows without
        // the full wait.
        if (this.showDelay) {
            try {
                Thread.sleep(3000L);
                return null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.activity.paused = false;
        this.activity.processPendingQueue();
    }
}
