/*
 * Orders ApEntry objects by level, highest first, and treats equal levels as equal.
 */
package com.lorleza.wifiguard.activity;

import java.util.Comparator;

import com.lorleza.wifiguard.cmdws.ApEntry;

final class ApSortComparator implements Comparator<Object> {

    final BindApActivity activity;

    ApSortComparator(BindApActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // The casts are unchecked, so any element that is not an ApEntry throws
        // ClassCastException.
        ApEntry first = (ApEntry) o1;
        ApEntry second = (ApEntry) o2;

        if (first.level > second.level) {
            return -1;
        }

        if (first.level == second.level) {
            return 0;
        }

        return 1;
    }
}
