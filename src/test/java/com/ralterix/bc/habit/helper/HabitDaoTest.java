/*
 * Exercises HabitDao on the helper's writable database. createTable can run twice, count starts at
 * zero and grows with each save, listAll returns rows in save order with the checked fields
 * intact, and listByPeriod keeps only rows whose period matches. A name holding a single quote
 * must store and read back unchanged.
 */
package com.ralterix.bc.habit.helper;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import habit.store.model.bean.entity.HabitItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HabitDaoTest {

    private static HabitItem habit(String name, String period) {
        HabitItem item = new HabitItem();
        item.init(name, "icon_habit_3", 2, period, "每日");
        return item;
    }

    @Test
    public void countSaveAndListsByPeriod() {
        SQLiteDatabase db = HabitDao.getDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        HabitDao dao = new HabitDao(db);
        // A second createTable call must not fail.
        dao.createTable();
        dao.createTable();
        assertEquals(0, dao.count());

        dao.save(habit("早睡", "晚间习惯"));
        dao.save(habit("喝'水", "任意时间"));
        dao.save(habit("吃早餐", "晨间习惯"));
        assertEquals(3, dao.count());

        List<HabitItem> all = dao.listAll();
        assertEquals(3, all.size());
        // Index 1 is the second save, so listAll keeps save order, and the quote in 喝'水 survives
        // the round trip.
        assertEquals("喝'水", all.get(1).name);
        assertEquals("icon_habit_3", all.get(1).iconName);
        assertEquals(2, all.get(1).times);
        assertEquals("每日", all.get(1).frequency);

        List<HabitItem> evening = dao.listByPeriod("晚间习惯");
        assertEquals(1, evening.size());
        assertEquals("早睡", evening.get(0).name);
        // A period with no rows yields an empty list.
        assertEquals(0, dao.listByPeriod("午间习惯").size());
    }
}
