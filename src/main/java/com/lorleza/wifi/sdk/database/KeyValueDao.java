/*
 * Static helper that writes one usage row into DatabaseManager's table through the writable
 * database.
 */
package com.lorleza.wifi.sdk.database;

import android.content.ContentValues;

import com.lorleza.wifi.sdk.db.DatabaseManager;

/** The usage records: which screen event happened when. */
public final class KeyValueDao {

    private KeyValueDao() {
    }

    /** Records the event with its time in seconds. */
    public static void insert2(String event, String seconds) {
        ContentValues values = new ContentValues();
        values.put("event", event);
        // Long.parseLong throws NumberFormatException for a non-numeric seconds string before any
        // row is written.
        values.put("sd51404436", Long.parseLong(seconds));
        DatabaseManager.getInstance().getDatabase().insert("sd15249561546404551", null, values);
    }
}
