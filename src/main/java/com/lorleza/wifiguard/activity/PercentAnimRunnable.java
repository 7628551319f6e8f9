/*
 * Counts from 0 to 100 in 100 ms steps, about 10 s in all. Each value is written as a styled
 * SpannableString into the activity's detailSpan, followed by a message: 0 for the first value, 99
 * for 1 to 99, and 100 for the last.
 */
package com.lorleza.wifiguard.activity;

import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;

import com.lorleza.wifiguard.R;

final class PercentAnimRunnable implements Runnable {
    final StartPercentRunnable starter;

    PercentAnimRunnable(StartPercentRunnable starter) {
        this.starter = starter;
    }

    @Override
    public final void run() {
        for (int i = 0; i <= 100; i++) {
            if (i == 0) {
                starter.activity.detailSpan = new SpannableString(i + "%");
                // The span end equals the digit count, so the style covers the digits and not the
                // percent sign: "0%" ends at 1, "42%" at 2 and "100%" at 3.
                starter.activity.detailSpan.setSpan(
                        new TextAppearanceSpan(starter.activity.getApplicationContext(),
                                R.style.SafeDetail1), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The handler reads detailSpan when it handles the message, so it shows whichever
                // value is stored at that moment.
                starter.activity.stateReceiver.sendEmptyMessage(0);
            } else if (i == 100) {
                // The result step is started before the final 100% text is built and message 100
                // is sent.
                SafeCheckActivity.runResultOnUiThread(starter.activity);
                starter.activity.detailSpan = new SpannableString(i + "%");
                starter.activity.detailSpan.setSpan(
                        new TextAppearanceSpan(starter.activity.getApplicationContext(),
                                R.style.SafeDetail1), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                starter.activity.stateReceiver.sendEmptyMessage(100);
            } else {
                starter.activity.detailSpan = new SpannableString(i + "%");
                starter.activity.detailSpan.setSpan(
                        new TextAppearanceSpan(starter.activity.getApplicationContext(),
                                R.style.SafeDetail1), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                starter.activity.stateReceiver.sendEmptyMessage(99);
            }
            SystemClock.sleep(100L);
        }
    }
}
