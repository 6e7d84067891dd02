/*
 * Runs the habit screens end to end on one SQLite database. StartActivity's grid lets the user
 * toggle habits, saves the chosen ones through HabitDao and hands over to AccountMainActivity. The
 * main screen asks once for calendar and storage access, lists today's habits with a period
 * filter, and takes new habits from AddHabit. Its bottom tabs swap the title and the add button,
 * show all habits or an empty note, and host the magnetic meter, and the Mine rows open AddHabit,
 * the policy page and AboutUs. The dao and store helpers write to the same database the screens
 * read, so rows stored before a launch appear on first load.
 */
package com.ralterix.bc.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralterix.bc.habit.dialog.PermissionTipsDialog;
import com.ralterix.bc.habit.helper.HabitDao;
import com.ralterix.bc.habit.utils.SPUtil;
import com.tools.box.R;

import habit.store.model.bean.entity.HabitItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HabitScreensTest {

    /**
     * Holds controllers in launch order; the second test uses index 0 to reach its main screen.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    private <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** The habit screens keep their fragments as singletons: each test ends with its screens closed. */
    @After
    public void closeScreens() {
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private static HabitDao dao() {
        // Builds a fresh HabitDao over the helper's writable database on each call, the same
        // database the screens read.
        return new HabitDao(HabitDao.getDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase());
    }

    private static void store(String name, String period) {
        HabitItem item = new HabitItem();
        // Only name and period vary between stored habits; the other fields are fixed.
        item.init(name, "icon_habit_2", 1, period, "每日");
        HabitDao dao = dao();
        // createTable runs first so that storing works before any screen has created the table;
        // HabitDaoTest shows that calling it twice does no harm.
        dao.createTable();
        dao.save(item);
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter rather than the visible rows, so every item counts even if it is not
        // laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((HabitItem) list.getAdapter().getItem(i)).name);
        }
        return names;
    }

    private static String nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so successive calls walk through
        // the started screens, and null means none is left.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void pickerCountsToggles_guardsEmptyChoice_savesExactlyTheChosen() {
        StartActivity picker = launch(StartActivity.class, null);
        GridView grid = picker.findViewById(R.id.grid_view);
        // The grid has 32 items; position 31 is the last one, 吃午饭, and it must render an icon.
        assertEquals(32, grid.getAdapter().getCount());
        View last = grid.getAdapter().getView(31, null, grid);
        assertEquals("吃午饭", ((TextView) last.findViewById(R.id.tv_view)).getText().toString());
        assertNotNull(((ImageView) last.findViewById(R.id.img_view)).getDrawable());

        // Pressing OK with nothing chosen only shows a toast and writes nothing.
        picker.findViewById(R.id.btn_ok).performClick();
        assertEquals("请选择您的习惯", ShadowToast.getTextOfLatestToast());
        assertEquals(0, dao().count());

        // Position 4 is tapped twice, so it toggles back off and leaves 1, 10 and 31. The counter
        // reads "3" and exactly three rows are saved, with position 31 last under its 午间 period.
        for (int position : new int[]{1, 4, 10, 4, 31}) {
            grid.performItemClick(null, position, position);
        }
        assertEquals("3", ((TextView) picker.findViewById(R.id.tv_2)).getText().toString());
        picker.findViewById(R.id.btn_ok).performClick();

        List<String> saved = new ArrayList<>();
        for (HabitItem item : dao().listAll()) {
            saved.add(item.name + "/" + item.period);
        }
        assertEquals(Arrays.asList("吃早餐/晨间习惯", "吃鸡蛋/晨间习惯", "吃午饭/午间习惯"), saved);
        assertEquals(AccountMainActivity.class.getName(), nextStarted(picker));
        assertTrue(picker.isFinishing());

        // With habits already saved, a new picker finishes at once and forwards to the main
        // screen.
        StartActivity again = launch(StartActivity.class, null);
        assertTrue(again.isFinishing());
        assertEquals(AccountMainActivity.class.getName(), nextStarted(again));
    }

    @Test
    public void mainScreenAsksForPermissionsOnce_listsTodayByPeriod_addsHabit() {
        // These are stored before the main screen starts, so its first load lists them in
        // insertion order.
        store("早睡", "晚间习惯");
        store("喝水", "任意时间");
        AccountMainActivity main = launch(AccountMainActivity.class, null);
        Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips instanceof PermissionTipsDialog);
        // Agreeing in the tips dialog requests the four permissions in this order and stores true
        // under "readPermission".
        tips.findViewById(R.id.agreen).performClick();
        assertEquals(Arrays.asList(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions));
        assertTrue(SPUtil.getInstance(main).getPrefs().getBoolean("readPermission", false));

        ListView today = main.findViewById(R.id._dynamic);
        assertEquals(Arrays.asList("早睡", "喝水"), names(today));
        View row = today.getAdapter().getView(0, null, today);
        assertEquals("晚间习惯", ((TextView) row.findViewById(R.id.text_time)).getText().toString());
        // Tapping evening keeps only the 晚间习惯 rows; tapping it again clears the filter and both
        // rows return.
        main.findViewById(R.id.evening).performClick();
        assertEquals(Arrays.asList("早睡"), names(today));
        main.findViewById(R.id.evening).performClick();
        assertEquals(2, today.getAdapter().getCount());

        main.findViewById(R.id.top_button).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddHabit.class.getName(), add.getComponent().getClassName());
        AddHabit addHabit = launch(AddHabit.class, add);
        // Saving with an empty name adds nothing, so the count stays at the two stored habits.
        addHabit.findViewById(R.id.add_habit_save).performClick();
        assertEquals(2, dao().count());
        ((EditText) addHabit.findViewById(R.id.add_habit_name)).setText("跑步");
        ((RadioButton) addHabit.findViewById(R.id.period_morning)).setChecked(true);
        addHabit.findViewById(R.id.add_habit_save).performClick();
        assertTrue(addHabit.isFinishing());

        ActivityController<?> mainController = started.get(0);
        // Pausing and resuming the main screen, as happens on return from AddHabit, makes the list
        // pick up 跑步 at the end.
        mainController.pause().resume();
        assertEquals(Arrays.asList("早睡", "喝水", "跑步"), names(today));
        // The morning filter now matches only 跑步, which was saved with the morning button checked.
        main.findViewById(R.id.morning).performClick();
        assertEquals(Arrays.asList("跑步"), names(today));

        // This controller is destroyed here and removed from started so that closeScreens does not
        // destroy it twice. Because "readPermission" is now set, the next main screen shows no
        // tips dialog.
        mainController.pause().stop().destroy();
        started.remove(mainController);
        ShadowDialog.reset();
        launch(AccountMainActivity.class, null);
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tabsSetTitleAndButton_allHabitsShowsGridOrEmpty_mineRowsOpenPages() {
        AccountMainActivity main = launch(AccountMainActivity.class, null);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        TextView title = main.findViewById(R.id.top_text);

        // With an empty table, the all-habits tab hides the add button and shows the empty note.
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals("全部习惯", title.getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.top_button).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.empty_tv).getVisibility());

        // A habit stored after start appears once the tab is selected again: the grid has one item
        // and the empty note is hidden.
        store("弹吉他", "任意时间");
        navigation.setSelectedItemId(R.id.navigation_home);
        assertEquals("今日习惯", title.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.top_button).getVisibility());
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        GridView all = main.findViewById(R.id.ListView0);
        assertEquals(1, all.getAdapter().getCount());
        assertEquals(View.GONE, main.findViewById(R.id.empty_tv).getVisibility());

        navigation.setSelectedItemId(R.id.navigation_voice);
        assertEquals("磁场检测", title.getText().toString());
        assertNotNull(main.findViewById(R.id.circleBar));

        navigation.setSelectedItemId(R.id.navigation_notifications);
        assertEquals("我的", title.getText().toString());
        // In the Mine tab, row 6 opens AddHabit, row 7 opens the policy page and row 9 opens
        // AboutUs.
        main.findViewById(R.id.constraintLayout6).performClick();
        assertEquals(AddHabit.class.getName(), nextStarted(main));
        main.findViewById(R.id.constraintLayout7).performClick();
        assertEquals(PolicyActivity.class.getName(), nextStarted(main));
        main.findViewById(R.id.constraintLayout9).performClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutUs.class.getName(), about.getComponent().getClassName());

        // AboutUs shows its version and opens the policy page with a TITLE extra for privacy and a
        // CONTENT URL for the contact row.
        AboutUs aboutUs = launch(AboutUs.class, about);
        assertEquals("V:1.0.0", ((TextView) aboutUs.findViewById(R.id.about_us_app_version)).getText().toString());
        aboutUs.findViewById(R.id.constraintLayout10).performClick();
        Intent privacy = shadowOf(aboutUs).getNextStartedActivity();
        assertEquals("隐私协议", privacy.getStringExtra("TITLE"));
        aboutUs.findViewById(R.id.contact_qq).performClick();
        assertEquals("https://apps.example/agreement/user.html", shadowOf(aboutUs).getNextStartedActivity().getStringExtra("CONTENT"));
    }
}
