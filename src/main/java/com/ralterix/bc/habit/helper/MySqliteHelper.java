/*
 * Opens habit.db at version 1 and makes the habit table when the file is first created.
 */
package com.ralterix.bc.habit.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the habit database and creates the habit table on first use.
 */
public class MySqliteHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "habit.db";
    private static final int DB_VERSION = 1;

    public MySqliteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Uses HabitDao's own schema, so both ways of creating the table agree.
        new HabitDao(db).createTable();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
