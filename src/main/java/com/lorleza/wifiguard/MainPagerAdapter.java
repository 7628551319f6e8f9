package com.lorleza.wifiguard;

import android.support.v4.app.ab;
import android.support.v4.app.i;
import android.support.v4.app.r;

final class MainPagerAdapter extends ab {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, r fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final i a(int position) {
        // This reads activity.fragments live, and a position outside the list throws
        // IndexOutOfBoundsException.
        return activity.fragments.get(position);
    }

    @Override
    public final int c() {
        return activity.fragments.size();
    }
}
