/*
 * List of habits with four part-of-day filters, kept as one shared instance through getInstance.
 * The chosen filter lives in period, where null means no filter. refresh loads either every habit
 * or only that period's habits from the HabitDao into the list the adapter draws, then colours the
 * chosen filter green and the others grey. refresh runs when the DAO is set, on resume and on each
 * filter tap, and does nothing until the view and DAO both exist and the fragment is added.
 */
package com.ralterix.bc.habit.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ralterix.bc.habit.helper.HabitDao;
import com.tools.box.R;
import com.tools.box.databinding.HabitGridBinding;
import com.tools.box.databinding.HabitListItemBinding;

import habit.store.model.bean.entity.HabitItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's habits. The four filters narrow the list to one part of the day; tapping the chosen
 * filter again shows every habit.
 */
public class HomeFragment extends Fragment {

    private static HomeFragment instance;

    private HabitDao habitDao;
    private HabitGridBinding binding;
    /**
     * Null or one of the four period strings; a string must match what AddHabit stores for the
     * filter to find anything.
     */
    private String period;
    private final List<HabitItem> habits = new ArrayList<>();
    private final HabitListAdapter adapter = new HabitListAdapter();

    public static HomeFragment getInstance() {
        if (instance == null) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The next screen that asks for this page gets a new fragment.
        if (instance == this) {
            instance = null;
        }
    }

    public void setDao(HabitDao habitDao) {
        this.habitDao = habitDao;
        refresh();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HabitGridBinding.inflate(inflater, container, false);
        binding.Dynamic.setAdapter(adapter);
        // The anytime filter matches only habits stored as 任意时间; the list of all habits comes from
        // period being null.
        bindFilter(binding.anytime, "任意时间");
        bindFilter(binding.morning, "晨间习惯");
        bindFilter(binding.noon, "午间习惯");
        bindFilter(binding.evening, "晚间习惯");
        return binding.getRoot();
    }

    /**
     * Tapping another filter selects it, and tapping the selected one clears it: morning, then
     * morning again, goes 晨间习惯 then null, which shows every habit with all four labels grey.
     */
    private void bindFilter(TextView filter, final String filterPeriod) {
        filter.setOnClickListener(v -> {
            period = filterPeriod.equals(period) ? null : filterPeriod;
            refresh();
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        if (binding == null || habitDao == null || !isAdded()) {
            return;
        }
        habits.clear();
        habits.addAll(period == null ? habitDao.listAll() : habitDao.listByPeriod(period));
        adapter.notifyDataSetChanged();
        // With period null, no label equals it, so all four get the plain colour.
        int chosen = ContextCompat.getColor(requireContext(), R.color.green);
        int plain = ContextCompat.getColor(requireContext(), android.R.color.darker_gray);
        binding.anytime.setTextColor("任意时间".equals(period) ? chosen : plain);
        binding.morning.setTextColor("晨间习惯".equals(period) ? chosen : plain);
        binding.noon.setTextColor("午间习惯".equals(period) ? chosen : plain);
        binding.evening.setTextColor("晚间习惯".equals(period) ? chosen : plain);
    }

    private class HabitListAdapter extends BaseAdapter {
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
            // The database _id is the item id.
            return habits.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HabitListItemBinding item = convertView == null
                    ? HabitListItemBinding.inflate(getLayoutInflater(), parent, false)
                    : HabitListItemBinding.bind(convertView);
            HabitItem habit = habits.get(position);
            item.imageView.setImageResource(getResources().getIdentifier(habit.iconName, "drawable", requireContext().getPackageName()));
            item.textName.setText(habit.name);
            item.textTime.setText(habit.period);
            // For example, frequency 每日 and times 1 give 每日 1次.
            item.textDays.setText(habit.frequency + " " + habit.times + "次");
            return item.getRoot();
        }
    }
}
