/*
 * Re-runs the group search of SelectBelongGroupActivity. searchKeyword is read when run()
 * executes, not when the runnable is built, so a keyword changed in between is the one used.
 */
package com.lorleza.wifiguard.activity;

final class RefreshGroupRunnable implements Runnable {
    final SelectBelongGroupActivity activity;

    RefreshGroupRunnable(SelectBelongGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        this.activity.loadGroups(this.activity.searchKeyword);
    }
}
