/*
 * Updates ScanWifiActivity's percentage and result views from the messages ScanProgressRunnable
 * sends. It holds the activity through a WeakReference, so once the activity is collected, later
 * messages are dropped instead of touching its views. Message 100 also hides the scan type text
 * and shows either the none-found hint or the found hint with scanCount. For a non-zero count it
 * also starts ScanSuspiciousTask.
 */
package com.lorleza.wifiguard.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.lorleza.wifiguard.R;
import com.lorleza.wifiguard.app.AppContext;

import java.lang.ref.WeakReference;

final class ScanWifiHandler extends Handler {
    private final WeakReference<ScanWifiActivity> activityRef;

    public ScanWifiHandler(ScanWifiActivity activity) {
        super();
        this.activityRef = new WeakReference<ScanWifiActivity>(activity);
    }

    @Override
    public final void handleMessage(Message msg) {
        ScanWifiActivity activity = this.activityRef.get();
        int what = msg.what;
        if (activity == null) {
            return;
        }

        switch (what) {
            case 0:
            case 99:
                // The text comes from the shared percentSpan, so it shows whatever span the
                // progress thread stored last, which can be newer than the step this message was
                // sent for.
                activity.mTxtPercent.setText(activity.percentSpan);
                break;
            case 100:
                activity.mTxtPercent.setText(activity.percentSpan);
                activity.mTxtType.setVisibility(View.GONE);
                if (ScanWifiActivity.scanCount == 0) {
                    String hintNone = AppContext.getInstance().getString(R.string.hint_scan_none);
                    activity.mTxtResultDetail.setVisibility(View.VISIBLE);
                    activity.mTxtResultDetail.setText(hintNone);
                } else {
                    String hintFound = AppContext.getInstance().getString(R.string.hint_scan_found);
                    activity.mTxtResultDetail.setVisibility(View.VISIBLE);
                    // hint_scan_found is used as a format string with scanCount as its one
                    // argument, so a count of 3 puts 3 into the text.
                    activity.mTxtResultDetail.setText(String.format(hintFound, ScanWifiActivity.scanCount));
                    new Thread(new ScanSuspiciousTask(this, activity)).start();
                }
                break;
            // Any other message code is ignored.
            default:
                break;
        }
    }
}
