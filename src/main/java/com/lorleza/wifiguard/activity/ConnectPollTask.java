/*
 * Waits two seconds on a background thread, then checks on the UI thread. The password dialog
 * closes only if it is still open and the connection state is 5 at that moment.
 */
package com.lorleza.wifiguard.activity;

import android.os.AsyncTask;

/**
 * Leaves the submitted result on screen for two seconds, then closes the password dialog.
 */
final class ConnectPollTask extends AsyncTask<Void, Void, Void> {
    final ManageBoundApActivity activity;

    ConnectPollTask(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            // An interrupt ends the wait early, and onPostExecute still runs.
            Thread.sleep(2000L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // A dialog that closed during the wait has already left this field null, so it is not
        // dismissed twice.
        if (activity.connectDialog != null && activity.connectState == 5) {
            activity.connectDialog.dismiss();
        }
    }
}
