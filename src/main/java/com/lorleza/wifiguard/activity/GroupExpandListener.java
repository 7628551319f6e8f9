/*
 * Keeps at most one group of the bound-AP list expanded: when a group opens, every other group
 * index is collapsed.
 */
package com.lorleza.wifiguard.activity;

import android.widget.ExpandableListView;

final class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    final ManageBoundApActivity activity;

    GroupExpandListener(ManageBoundApActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGroupExpand(int groupPosition) {
        /* 收起其它ap列表 */
        for (int i = 0; i < activity.apAdapter.getGroupCount(); i++) {
            // Skipping groupPosition leaves the group just opened expanded.
            if (i != groupPosition)
                this.activity.apList.collapseGroup(i);
        }
    }

}
