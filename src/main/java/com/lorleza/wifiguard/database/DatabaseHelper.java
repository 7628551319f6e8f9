/*
 * Owns the single SQLite helper and its writable database for the app. The first getInstance()
 * call creates the helper from the application context and opens the database, and getDatabase()
 * hands out that stored handle afterwards.
 */
package com.lorleza.wifiguard.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lorleza.wifiguard.app.AppContext;

/**
 * SQLite Database Helper
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static DatabaseHelper instance;
    /**
     * Set only inside getInstance(), so it is null until getInstance() has run once.
     */
    private static SQLiteDatabase database;

    public static synchronized DatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (DatabaseHelper.class){
                if(instance == null){
                    instance = new DatabaseHelper(AppContext.getInstance());
                    // Opening here makes SQLiteOpenHelper call onCreate when the file does not
                    // exist yet.
                    database = instance.getWritableDatabase();
                }
            }
        }
        return instance;
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    private DatabaseHelper(Context context) {
        // File name "wifiguard.db" at schema version 1.
        super(context, "wifiguard.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs the four table-creation statements; each uses IF NOT EXISTS, so an existing table
        // is left untouched.
        db.execSQL(BigSceneTable.createTableSql());
        db.execSQL(SmallSceneTable.createTableSql());
        db.execSQL(UserTable.createTableSql());
        db.execSQL(SceneTable.createTableSql());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
