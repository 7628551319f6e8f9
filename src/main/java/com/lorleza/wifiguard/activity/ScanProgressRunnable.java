/*
 * Drives the percentage shown while ScanWifiActivity scans. It counts from 0 to 100, stores a
 * styled "N%" span in the activity's shared percentSpan field and signals scanHandler to show it.
 * The message code tells ScanWifiHandler which step this is: 0 for the first, 99 for every middle
 * one and 100 for the last, which also shows the result.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.lorleza.wifiguard.R;

final class ScanProgressRunnable implements Runnable {
    final ScanWifiActivity activity;

    ScanProgressRunnable(ScanWifiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The loop stops early once mIsDestroy is set; otherwise it takes 101 steps of about 100
        // ms each, roughly ten seconds.
        for (int cnt = 0; cnt <= 100 && !activity.mIsDestroy; cnt++) {
            SystemClock.sleep(100);
            if(0 == cnt) {
                activity.percentSpan = new SpannableString(cnt + "%");
                // The span end equals the digit count, so only the number is styled: "0%" spans 0
                // to 1, "42%" spans 0 to 2 and "100%" spans 0 to 3, which leaves the percent sign
                // plain.
                activity.percentSpan.setSpan(new TextAppearanceSpan(activity.getApplicationContext(), R.style.percentTextSpan), 0, 1, 33);
                activity.scanHandler.sendEmptyMessage(0);
            } else if (cnt == 100) {
                activity.percentSpan = new SpannableString(cnt + "%");
                activity.percentSpan.setSpan(new TextAppearanceSpan(activity.getApplicationContext(), R.style.percentTextSpan), 0, 3, 33);
                activity.scanHandler.sendEmptyMessage(100);
            } else {
                activity.percentSpan = new SpannableString(cnt + "%");
                activity.percentSpan.setSpan(new TextAppearanceSpan(activity.getApplicationContext(), R.style.percentTextSpan), 0, 2, 33);
                activity.scanHandler.sendEmptyMessage(99);
            }
        }
    }

    /**
     * The byte argument is ignored; this constructor only delegates to the one above.
     */
    ScanProgressRunnable(ScanWifiActivity activity, byte b) {
        this(activity);
    }
}
