/*
 * Group click listener that returns true for every group, which tells the ExpandableListView the
 * click is handled, so tapping a group never expands or collapses it.
 */
package com.lorleza.wifi.sdk.activity;

import android.view.View;
import android.widget.ExpandableListView;

final class GroupClickBlocker implements android.widget.ExpandableListView.OnGroupClickListener
    {
		final WifiManagerActivity activity;
    	
        GroupClickBlocker(WifiManagerActivity wifimanageractivity) {
        	activity = wifimanageractivity;
        }

        @Override
        public final boolean onGroupClick(ExpandableListView expandablelistview, View view, int i, long l) {
            return true;
        }
    }
