/*
 * Creates and manages the local SQLite database behind a single "tasks" table, which has an
 * autoincrement "_id" key and a required "title" text column.
 */
package com.cyrevel.eav.flequatrieme.bd;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TaskDbHelper extends SQLiteOpenHelper {
    public TaskDbHelper(Context context) {
        super(context, "com.cyrevel.eav.flequatrieme.bd", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String MY_CREATE_TABLE =
                "CREATE TABLE " + "tasks" + " ( "
                        + "_id"
                        + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                        + "title"
                        + " TEXT NOT NULL);";
        db.execSQL(MY_CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // An upgrade discards every stored row: the table is dropped and then rebuilt empty
        // through onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + "tasks");
        onCreate(db);
    }
}
