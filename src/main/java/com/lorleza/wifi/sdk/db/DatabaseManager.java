/*
 * Singleton SQLiteOpenHelper over the SDK's database file at version 1. onCreate builds the single
 * table the first time the database is opened, and KeyValueDao writes through getDatabase.
 */
package com.lorleza.wifi.sdk.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorleza.wifi.sdk.connect.WifiSdk;

/**
 * The SDK's own database: the usage records (table sd15249561546404551, an event name and its
 * time in seconds, sd51404436) until they are synced.
 */
public final class DatabaseManager extends SQLiteOpenHelper {

    private static DatabaseManager instance;

    private DatabaseManager(Context context) {
        // Raising this version number makes SQLiteOpenHelper call onUpgrade on databases that
        // already exist.
        super(context, "lorleza_wifi_sdk.db", null, 1);
    }

    public static synchronized DatabaseManager getInstance() {
        if (instance == null) {
            // Needs the WifiSdk context, so the first call must come after init.
            instance = new DatabaseManager(WifiSdk.getContext());
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens the database once and returns the same open instance on later
        // calls.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements, so the ids follow insertion order.
        db.execSQL("CREATE TABLE sd15249561546404551 (_id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT, sd51404436 INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
