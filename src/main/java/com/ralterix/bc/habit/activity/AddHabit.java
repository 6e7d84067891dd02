/*
 * Screen for adding one habit: it reads the typed name and the chosen part of the day, saves a new
 * HabitItem through HabitDao, then closes. An empty name shows a toast and keeps the screen open.
 */
package com.ralterix.bc.habit.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.ralterix.bc.habit.helper.HabitDao;
import com.tools.box.R;

import habit.store.model.bean.entity.HabitItem;

/**
 * Adds one habit: a name and the part of the day, stored daily once; the screen then closes.
 */
public class AddHabit extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_habit);
        final EditText nameEdit = findViewById(R.id.add_habit_name);
        final RadioGroup periodGroup = findViewById(R.id.add_habit_period);
        findViewById(R.id.add_habit_back).setOnClickListener(v -> finish());
        findViewById(R.id.add_habit_save).setOnClickListener(v -> {
            // Trimmed, so a name of only spaces counts as empty.
            String name = nameEdit.getText().toString().trim();
            if (name.isEmpty()) {
                Toast.makeText(this, "请输入习惯名称", Toast.LENGTH_SHORT).show();
                return;
            }
            int checked = periodGroup.getCheckedRadioButtonId();
            // With no button checked (-1) or any other id, the period falls back to 任意时间, the same
            // string HomeFragment's anytime filter matches.
            String period = checked == R.id.period_morning ? "晨间习惯"
                    : checked == R.id.period_noon ? "午间习惯"
                    : checked == R.id.period_evening ? "晚间习惯" : "任意时间";
            HabitItem habit = new HabitItem();
            // Every new habit gets icon_habit_1, times 1 and frequency 每日.
            habit.init(name, "icon_habit_1", 1, period, "每日");
            HabitDao habitDao = new HabitDao(HabitDao.getDbHelper(this).getWritableDatabase());
            // The table is made if missing before the insert, so saving works even on a database
            // that lacks it.
            habitDao.createTable();
            habitDao.save(habit);
            finish();
        });
    }
}
