/*
 * Hosts the habit screens: it opens the habit database, shows HomeFragment, and switches among
 * four singleton fragments from the bottom navigation bar while updating a top title and button.
 * Before setting the layout it finds which of four calendar and storage permissions are missing,
 * and if the permission tips were never handled it offers to request them in a tips dialog. Each
 * fragment is added to the content container once and afterwards only hidden or shown. Each
 * fragment gets the shared HabitDao or the image bytes just before it is shown.
 */
package com.ralterix.bc.habit.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.tools.box.R;
import com.ralterix.bc.habit.dialog.PermissionTipsDialog;
import com.ralterix.bc.habit.helper.HabitDao;
import com.ralterix.bc.habit.helper.MySqliteHelper;
import com.ralterix.bc.habit.utils.SPUtil;
import com.ralterix.bc.habit.view.HabitView;

import java.util.ArrayList;
import java.util.List;

import lib.support.data.shared.store.SharedData;

public class AccountMainActivity extends BaseActivity {

    private Toolbar toolbar;
    private FrameLayout contentFrame;
    private ListView listView;
    private TextView topText;
    private Button topButton;
    private HabitDao habitDao;
    private SQLiteDatabase database;
    private MySqliteHelper dbHelper;
    private SharedData sharedData;
    private byte[] imageData;
    /**
     * Filled in onCreate with the entries of requiredPermissions that are still not granted; it
     * stays empty once readPermission is set, whatever the grant state.
     */
    List<String> permissionsToRequest = new ArrayList<String>();
    String[] requiredPermissions = {
            Manifest.permission.READ_CALENDAR,
            Manifest.permission.WRITE_CALENDAR,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private List<HabitView> habitViews = new ArrayList<>();
    /**
     * Fragments already added to the container, in the order they were added; showFragment checks
     * membership to choose between add and show, and hideAllFragments hides every entry.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Each branch gives its singleton its data, sets the title and sets the top button, which is
     * visible only on home, then shows the fragment. Returning true selects the tapped item; any
     * other id returns false and leaves the selection unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            int itemId = item.getItemId();
            if (itemId == R.id.navigation_home) {
                HomeFragment.getInstance().setDao(habitDao);
                topText.setText(R.string.top_today);
                topButton.setVisibility(View.VISIBLE);
                showFragment(HomeFragment.getInstance());
                return true;
            }
            if (itemId == R.id.navigation_dashboard) {
                AllHabitsFragment.getInstance().setDao(habitDao);
                topText.setText(R.string.top_all);
                topButton.setVisibility(View.GONE);
                showFragment(AllHabitsFragment.getInstance());
                return true;
            }
            if (itemId == R.id.navigation_voice) {
                topText.setText(R.string.top_fenbei);
                topButton.setVisibility(View.GONE);
                showFragment(MagneticFieldFragment.getInstance());
                return true;
            }
            if (itemId == R.id.navigation_notifications) {
                MineFragment.getInstance().setImageData(imageData);
                topText.setText(R.string.top_mine);
                topButton.setVisibility(View.GONE);
                showFragment(MineFragment.getInstance());
                return true;
            }
            return false;
        }
    };

    /**
     * Hides every added fragment, then in one transaction either shows the target or, the first
     * time, adds it to R.id.content; commitNow applies this before returning. For example, home,
     * then all habits, then home: home is added; home is hidden and all habits added; both are
     * hidden and home is shown again.
     */
    private void showFragment(Fragment fragment) {
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (fragments.contains(fragment)) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.content, fragment);
            fragments.add(fragment);
        }
        transaction.commitNow();
    }

    private void hideAllFragments() {
        // Each fragment is hidden in its own transaction, committed at once with state loss
        // allowed; the commitNow in showFragment does not allow state loss.
        if (fragments.size() > 0) {
            for (Fragment fragment : fragments) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.hide(fragment);
                transaction.commitNowAllowingStateLoss();
            }
        }
    }

    private void showPermissionTips() {
        PermissionTipsDialog dialog = new PermissionTipsDialog(this, R.style.dialog);
        dialog.show();
        dialog.setListener(new PermissionTipsDialog.PermissionListener() {

            @Override
            public void onDisagree() {
                // Both choices set readPermission, so the tips dialog is never shown again on
                // later launches, whether or not the user agreed.
                SPUtil.getInstance(AccountMainActivity.this).getPrefs().putBoolean("readPermission", true);
            }

            @Override
            public void onAgree() {
                SPUtil.getInstance(AccountMainActivity.this).getPrefs().putBoolean("readPermission", true);
                // Only the permissions found missing in onCreate are requested, under request code
                // 2.
                ActivityCompat.requestPermissions(AccountMainActivity.this, permissionsToRequest.toArray(new String[permissionsToRequest.size()]), 2);
            }
        });
    }

    private void showHome() {
        HomeFragment.getInstance().setDao(habitDao);
        showFragment(HomeFragment.getInstance());
    }

    /**
     * Takes a View, the signature an android:onClick handler declared in a layout needs; it opens
     * AddHabit.
     */
    public void addHabit(View view) {
        Intent intent = new Intent(this, AddHabit.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean permissionTipsHandled = SPUtil.getInstance(this).getPrefs().getBoolean("readPermission", false);
        permissionsToRequest.clear();
        // collect missing permissions unless the permission tips were already handled
        for (int i = 0; i < requiredPermissions.length; i++) {
            // For example, on a first launch with only READ_CALENDAR granted, the other three are
            // collected; on any launch after a choice in the tips dialog, none are.
            if (ContextCompat.checkSelfPermission(this, requiredPermissions[i]) != PackageManager.PERMISSION_GRANTED && !permissionTipsHandled) {
                permissionsToRequest.add(requiredPermissions[i]);
            }
        }
        // The DAO is built on a writable database before showHome passes it to HomeFragment.
        dbHelper = HabitDao.getDbHelper(this);
        database = dbHelper.getWritableDatabase();
        habitDao = new HabitDao(database);
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or the request fails.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.habit_activity_layout);
        if (!permissionsToRequest.isEmpty()) {
            showPermissionTips();
        }
        // showHome does not touch topText or topButton, so it can run before those views are
        // looked up below.
        showHome();
        BottomNavigationView navigation = findViewById(R.id.navigation);
        // The listener uses topText and topButton, which are assigned below; taps are delivered
        // only after onCreate returns, by which point both are set.
        navigation.setOnNavigationItemSelectedListener(navigationListener);
        toolbar = findViewById(R.id.toolbar);
        topText = findViewById(R.id.top_text);
        topButton = findViewById(R.id.top_button);
    }
}
