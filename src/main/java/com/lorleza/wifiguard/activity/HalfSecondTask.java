/*
 * Sleeps on a background thread, then refreshes the bind activity's list from onPostExecute on the
 * UI thread.
 */
package com.lorleza.wifiguard.activity;

import android.os.AsyncTask;

/**
 * 延迟500毫秒后刷新列表
 **/
final class HalfSecondTask extends AsyncTask<Object, Object, Object> {

    final BindApActivity activity;

    HalfSecondTask(BindApActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        try {
            Thread.sleep(500L);
            return null;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        activity.refreshList();
    }
}
