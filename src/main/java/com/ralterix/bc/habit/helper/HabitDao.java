/*
 * Reads and writes HabitItem rows in the habit table of the given database, mapping each row into
 * a new HabitItem. save writes the generated row id back into the item, and both list methods
 * return rows in ascending _id, which is insertion order.
 */
package com.ralterix.bc.habit.helper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import habit.store.model.bean.entity.HabitItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores and reads the user's habits in the habit table.
 */
public class HabitDao {

    public static final String TABLE = "habit";

    private final SQLiteDatabase database;

    public HabitDao(SQLiteDatabase database) {
        this.database = database;
    }

    /**
     * Each call makes a new helper on the application context, so the helper holds no activity.
     */
    public static MySqliteHelper getDbHelper(Context context) {
        return new MySqliteHelper(context.getApplicationContext());
    }

    /**
     * Safe to call on every start: the table is created only when missing.
     */
    public void createTable() {
        // With AUTOINCREMENT, ids of deleted rows are not reused, so ids only grow.
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " name TEXT, icon_name TEXT, times INTEGER, period TEXT, frequency TEXT)");
    }

    public long count() {
        return DatabaseUtils.queryNumEntries(database, TABLE);
    }

    public long save(HabitItem item) {
        ContentValues values = new ContentValues();
        values.put("name", item.name);
        values.put("icon_name", item.iconName);
        values.put("times", item.times);
        values.put("period", item.period);
        values.put("frequency", item.frequency);
        // insert returns -1 on failure, and that -1 is then stored as the item's id.
        item.id = database.insert(TABLE, null, values);
        return item.id;
    }

    /**
     * All habits in the order they were stored.
     */
    public List<HabitItem> listAll() {
        return query(null, null);
    }

    /**
     * The habits of one part of the day, e.g. "晨间习惯".
     */
    public List<HabitItem> listByPeriod(String period) {
        return query("period = ?", new String[]{period});
    }

    private List<HabitItem> query(String selection, String[] args) {
        List<HabitItem> list = new ArrayList<>();
        // This column order fixes the indexes 0 to 5 read below.
        Cursor cursor = database.query(TABLE, new String[]{"_id", "name", "icon_name", "times", "period", "frequency"},
                selection, args, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                HabitItem item = new HabitItem();
                item.init(cursor.getString(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getString(5));
                item.id = cursor.getLong(0);
                list.add(item);
            }
        } finally {
            // Closed in finally, so a failing row read still releases the cursor.
            cursor.close();
        }
        return list;
    }
}
