/*
 * Grid of every stored habit, kept as one shared instance through getInstance. refresh reloads the
 * habit list from the HabitDao whenever the DAO is set, the fragment resumes or it is shown again,
 * and the adapter draws from that same list. refresh does nothing until the view and the DAO both
 * exist and the fragment is added, so setDao may come before or after the view is made.
 */
package com.ralterix.bc.habit.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ralterix.bc.habit.helper.HabitDao;
import com.tools.box.databinding.AllHabitsBinding;
import com.tools.box.databinding.GridItemBinding;

import habit.store.model.bean.entity.HabitItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every stored habit in a grid; empty_tv shows when there is none.
 */
public class AllHabitsFragment extends Fragment {

    private static AllHabitsFragment instance;

    private HabitDao habitDao;
    private AllHabitsBinding binding;
    /**
     * Filled only by refresh; the adapter reads it directly, so each change is followed by
     * notifyDataSetChanged.
     */
    private final List<HabitItem> habits = new ArrayList<>();
    private final GridAdapter adapter = new GridAdapter();

    public static AllHabitsFragment getInstance() {
        if (instance == null) {
            instance = new AllHabitsFragment();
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
        binding = AllHabitsBinding.inflate(inflater, container, false);
        binding.ListView0.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    /**
     * Replaces the whole list: for example, three stored habits give three cells, and none shows
     * empty_tv instead of the grid.
     */
    private void refresh() {
        if (binding == null || habitDao == null || !isAdded()) {
            return;
        }
        habits.clear();
        habits.addAll(habitDao.listAll());
        adapter.notifyDataSetChanged();
        binding.emptyTv.setVisibility(habits.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private class GridAdapter extends BaseAdapter {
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
            // The database _id is the item id, so ids stay the same across reloads.
            return habits.get(position).id;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is rebound rather than inflated again.
            GridItemBinding item = convertView == null
                    ? GridItemBinding.inflate(getLayoutInflater(), parent, false)
                    : GridItemBinding.bind(convertView);
            HabitItem habit = habits.get(position);
            // The icon is looked up by name among the app's drawables; a name with no drawable
            // gives id 0.
            item.imageView2.setImageResource(getResources().getIdentifier(habit.iconName, "drawable", requireContext().getPackageName()));
            item.textHabitName.setText(habit.name);
            item.textSignedInfo.setText(habit.period);
            return item.getRoot();
        }
    }
}
