/*
 * Feeds MainActivity's fragment list to a ViewPager, each page being the fragment at the same
 * index.
 */
package com.lorleza.wifiguard;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

final class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    @Override
    public final Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    @Override
    public final int getCount() {
        // Read live from the activity; the pager only picks up size changes after
        // notifyDataSetChanged.
        return activity.fragments.size();
    }
}
