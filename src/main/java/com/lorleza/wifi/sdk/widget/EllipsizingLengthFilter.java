/*
 * Caps text length like the standard length filter, but appends three dots whenever the parent
 * filter has cut the inserted text short.
 */
package com.lorleza.wifi.sdk.widget;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public final class EllipsizingLengthFilter extends InputFilter.LengthFilter {

    public EllipsizingLengthFilter(int max) {
        super(max);
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = super.filter(source, start, end, dest, dstart, dend);
        // A null result (everything kept) or an empty one (nothing fits) passes through unchanged;
        // with max 5 and an empty field, inserting "abcdefg" yields "abcde...".
        if (TextUtils.isEmpty(result) || result.length() >= source.length()) {
            return result;
        }
        StringBuilder sb = new StringBuilder(result);
        sb.append("...");
        return sb;
    }
}
