/*
 * Receives the save, remove and select actions raised from GroupAdapter rows, each keyed by group
 * title.
 */
package com.lorleza.wifiguard.adapter;

public interface GroupActionListener {
    void onChildSaved(String title, String url);

    void onGroupRemoved(String title);

    void onGroupSelected(String title);
}
