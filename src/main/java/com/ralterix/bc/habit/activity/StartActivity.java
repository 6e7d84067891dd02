/*
 * Lets a first-time user pick habits from a fixed catalogue and stores the chosen ones. The
 * catalogue is built from two parallel arrays and shown in a grid. On creation the activity opens
 * the database through HabitDao and ensures the table exists. If any habit is already stored, it
 * jumps straight to AccountMainActivity. Otherwise each tap toggles an item and updates a running
 * count, and the OK button saves the selected items before moving on.
 */
package com.ralterix.bc.habit.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tools.box.R;
import com.ralterix.bc.habit.helper.HabitDao;
import com.ralterix.bc.habit.helper.MySqliteHelper;

import habit.store.model.bean.entity.HabitItem;

import java.util.ArrayList;
import java.util.List;

public class StartActivity extends BaseActivity {


    /**
     * Holds one item per catalogue entry, in the same order as the grid positions.
     */
    List<HabitItem> habits = new ArrayList<>();
    HabitAdapter adapter;



    GridView gridView;
    TextView countText;
    Button okButton;

    /**
     * Matches the number of items whose selected flag is true, because every tap changes it by
     * exactly one in the direction of the toggle.
     */
    int selectedCount = 0;

    // 声明DBHelper
    private MySqliteHelper dbHelper;
    private HabitDao habitDao;
    private SQLiteDatabase database;

    /**
     * Parallel to habitPeriods: index i pairs name i with period i, so habitPeriods must be at
     * least as long as this array. Both currently hold 32 entries.
     */
    String[] habitNames = { "不抱怨", "吃早餐", "做饭","做铲屎官","早睡","唱一首歌","不说脏话","日行一善","不吸烟","看电影","吃鸡蛋",
            "喝水","吃水果","节约用水","吃香蕉","吃药","吃晚饭","测心率","喂奶","喝热水","骑车","健身","打网球","打羽毛球","打篮球","踢足球","弹吉他","敲架子鼓","做实验","玩游戏","化妆","吃午饭"};

    String[] habitPeriods = { "任意时间", "晨间习惯", "午间习惯", "晚间习惯","晚间习惯","晚间习惯",
            "任意时间","任意时间","任意时间","任意时间","晨间习惯","任意时间","任意时间","任意时间","任意时间","任意时间","晚间习惯","任意时间","任意时间",
            "任意时间","任意时间","任意时间","任意时间","任意时间","任意时间","任意时间","任意时间",
            "任意时间","任意时间","任意时间","晨间习惯","午间习惯"};

    private void initData() {

        for (int i = 0; i < habitNames.length; i++) {
            HabitItem hab = new HabitItem();
            // Index 0 yields "不抱怨" with icon name "icon_habit_1" and period "任意时间". The arguments
            // 1 and "每日" are the same for every item.
            hab.init(habitNames[i], "icon_habit_"+(i+1), 1, habitPeriods[i], "每日");
            habits.add(hab);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        initData();
        gridView = findViewById(R.id.grid_view);
        adapter = new HabitAdapter();
        gridView.setAdapter(adapter);
        dbHelper = HabitDao.getDbHelper(StartActivity.this);
        // createTable runs on every launch before count, so the count query has a table to read.
        database = dbHelper.getWritableDatabase();
        habitDao = new HabitDao(database);
        habitDao.createTable();
        long habCount = habitDao.count();
        // A non-empty store means habits were already chosen, so the picker is skipped. The return
        // also leaves the grid listeners unregistered.
        if (habCount > 0) {
            Intent intent = new Intent(StartActivity.this, AccountMainActivity.class);
            startActivity(intent);
            finish();
            finish();
            return;
        }
        countText = findViewById(R.id.tv_2);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping an unselected item sets its flag to true and raises the count from 0 to
                // 1, which enables OK. Tapping it again reverses both.
                habits.get(position).selected = !habits.get(position).selected;


                if (habits.get(position).selected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }
                countText.setText(selectedCount + "");
                // okButton is assigned later in onCreate, but that happens before any tap can be
                // delivered, so it is set by the time this runs.
                okButton.setEnabled(selectedCount > 0);
                adapter.notifyDataSetChanged();
            }
        });
        okButton = findViewById(R.id.btn_ok);
        okButton.setOnClickListener(view -> {
            if (selectedCount <= 0) {
                // 显示弹窗
                Toast.makeText(this, "请选择您的习惯", Toast.LENGTH_SHORT).show();
                return;
            }
            // Only flagged items are written, one save call per item.
            for (HabitItem hab : habits) {
                if (hab.selected) {
                    habitDao.save(hab);
                }
            }
            Intent intent = new Intent(StartActivity.this, AccountMainActivity.class);
            startActivity(intent);
            finish();
        });
    }


    /**
     * Inner class, so it reads the activity's habits list and resources directly. The item id is
     * simply the position.
     */
    public class HabitAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return habits.size();
        }

        @Override
        public Object getItem(int position) {
            return habits.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Inflates a cell only when no recycled view is offered, and keeps its child views in
            // the tag for reuse.
            if (convertView == null) {
                LayoutInflater layoutInflater = (LayoutInflater) getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE);
                convertView = layoutInflater.inflate(R.layout.item_grid, null);
                holder = new ViewHolder();
                holder.iconView = convertView.findViewById(R.id.img_view);
                holder.titleView = convertView.findViewById(R.id.tv_view);
                holder.bgView = convertView.findViewById(R.id.bk_view);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The drawable is resolved at runtime from the item's icon name within this package's
            // resources.
            holder.iconView.setImageResource(getResources().getIdentifier(habits.get(position).iconName, "drawable", getPackageName()));
            holder.titleView.setText(habits.get(position).name);
            // Set on every bind so a recycled cell never keeps the previous item's selection
            // colour: gray when selected, white otherwise.
            holder.bgView.setBackgroundColor(getResources().getColor(habits.get(position).selected ? android.R.color.darker_gray : android.R.color.white));

            return convertView;
        }
    }

    /**
     * Caches the icon, title and background views of one grid cell.
     */
    public static class ViewHolder {
        public ImageView iconView;
        public TextView titleView;
        public View bgView;
    }
}
