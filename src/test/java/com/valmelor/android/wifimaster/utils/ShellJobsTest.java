/*
 * Runs Robolectric checks on several app helpers, one concern per test: the finger-tips launcher,
 * the plugin launcher and ActivityPlugin, push-driven config refresh through Router, AppConfig's
 * copying of a ConfigBean, the LiveDataStore bus, and the screen and view helpers. The tests share
 * process-wide state: RxJavaPlugins, Router's route target, AppConfig.INSTANCE and LiveDataStore.
 * tearDown resets only the first two after each test, so the others keep their values from one
 * test to the next. Delays are driven with a TestScheduler and main-looper work by Robolectric, so
 * no test waits on real time.
 */
package com.valmelor.android.wifimaster.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.valmelor.android.base_api_net.base_api_bean.ConfigBean;
import com.valmelor.android.common.DisplayUtils;
import com.valmelor.android.common.livedata.FlagLiveDataProvider;
import com.valmelor.android.common.livedata.LiveDataStore;
import com.valmelor.android.dialog.FragmentTarget;
import com.valmelor.android.navigation.Router;
import com.valmelor.android.weight.MScrollBackLayout;
import com.valmelor.android.wifimaster.wallpager.FingerTipsLauncher;
import com.valmelor.base_api_plugin.ActivityPlugin;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.TestScheduler;

/**
 * The plain Application class makes Robolectric start no app-specific application object for these
 * tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShellJobsTest {

    @After
    public void tearDown() {
        // Undoes the computation-scheduler swap and clears the route target set in the push test,
        // so neither leaks into later tests in the same run.
        RxJavaPlugins.reset();
        Router.setRouteTarget(null);
    }

    @Test
    public void fingerTipsStopsAtTheHiddenWindowServiceName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // show reaches FingerTipsDialog; ScreenUtils.getScreenWidth asks for the service "" and gets null
        NullPointerException e = assertThrows(NullPointerException.class, () -> new FingerTipsLauncher().show(activity));
        // Pins the failure to getScreenWidth itself rather than to some later step of show.
        assertEquals("getScreenWidth", e.getStackTrace()[0].getMethodName());
        // No dialog was recorded, because the exception came before anything was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pluginLaunchStartsTheServiceAndPluginActivityTracksItsCalls() {
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent().setComponent(new ComponentName("host.plugin", "host.plugin.Service"));
        PluginLauncher.startPluginIntent(app, service);
        // getNextStartedService pops the oldest recorded startService call, so this checks the
        // first service started carries the given component.
        assertEquals(service.getComponent(), shadowOf(app).getNextStartedService().getComponent());

        // setup drives the activity from create to resume with the first intent. newIntent then
        // delivers the second, and each extra should be logged once, in arrival order.
        ActivityController<ActivityPlugin> c = Robolectric.buildActivity(ActivityPlugin.class, new Intent().putExtra("", "first")).setup();
        c.newIntent(new Intent().putExtra("", "second"));
        List<String> tracked = new ArrayList<>();
        // Only the message bodies under the PluginManager tag are kept, so other log output does
        // not affect the comparison.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PluginManager")) tracked.add(item.msg);
        assertEquals(List.of("first", "second"), tracked);
    }

    @Test
    public void pushEventsCallApplyConfigAfterTwoSeconds() {
        TestScheduler scheduler = new TestScheduler();
        // Every computation-scheduler lookup now gets the TestScheduler, so a delay fires only
        // when the test advances virtual time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> scheduler);
        List<String> applied = new ArrayList<>();
        // The route target records each applyConfig call, and the other routes do nothing.
        Router.setRouteTarget(new FragmentTarget() {
            public void showScene(Activity activity, String scene) { }
            public void navigate(String key) { }
            public void navigate(String key, Intent intent) { }
            public void dispatch(String key, Intent intent) { }
            public void applyConfig(String config) { applied.add(config); }
        });
        PushObservableHolder.applyConfigOnPushes();
        PushObservableHolder.getObservable().emit("push");
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        // One second after the push, nothing has been applied, so the delay is longer than one
        // second.
        assertEquals(0, applied.size());
        // At t=2s the push's applyConfig runs. The alt emission then gets its own two seconds and
        // applies at t=4s, giving two calls in all.
        scheduler.advanceTimeBy(1, TimeUnit.SECONDS);
        PushObservableHolder.getAltObservable().emit("alt");
        scheduler.advanceTimeBy(2, TimeUnit.SECONDS);
        // the config handed on is hidden ("")
        assertEquals(List.of("", ""), applied);
    }

    @Test
    public void applyConfigCopiesSwitchesAndOnlyPositiveTurnTimes() {
        // The three turn times cover a positive, a zero and a negative value, to test which ones
        // are copied.
        ConfigBean bean = new Gson().fromJson("{\"config\":{\"keepalive\":false,\"dialog\":true,\"ad_lock\":\"lock\","
                + "\"timerTurn\":{\"turn_one_time\":7,\"turn_two_time\":0,\"turn_three_time\":-1}}}", ConfigBean.class);
        // AppConfig.INSTANCE is one shared object that tearDown does not reset, so these values
        // stay for any later test in the same run.
        AppConfig.INSTANCE.applyConfig(bean);
        assertFalse(AppConfig.INSTANCE.getKeepAlive());
        assertTrue(AppConfig.INSTANCE.getDialogEnabled());
        assertEquals("lock", AppConfig.INSTANCE.getAdLock());
        assertEquals(7, AppConfig.INSTANCE.getTurnOneTime());
        // The 0 and -1 are skipped, so the second and third turn times keep the 10 and 20 they
        // held before this call, while the 7 was copied.
        assertEquals(10, AppConfig.INSTANCE.getTurnTwoTime());
        assertEquals(20, AppConfig.INSTANCE.getTurnThreeTime());

        // keepalive true is copied, but the blank ad_lock is not, so "lock" stays.
        AppConfig.INSTANCE.applyConfig(new Gson().fromJson("{\"config\":{\"keepalive\":true,\"ad_lock\":\"\"}}", ConfigBean.class));
        // A null bean is accepted without an exception and changes nothing.
        AppConfig.INSTANCE.applyConfig(null);
        assertTrue(AppConfig.INSTANCE.getKeepAlive());
        assertEquals("lock", AppConfig.INSTANCE.getAdLock());
    }

    @Test
    public void liveDataBusKeepsOneStickyLiveDataPerKey() {
        LiveDataStore store = LiveDataStore.getInstance();
        // The same key and type give back the same LiveData instance, so every caller shares one
        // stream per key.
        assertSame(store.getLiveData("a", Boolean.class), store.getLiveData("a", Boolean.class));
        assertFalse(store.getLiveData("a", Boolean.class) == store.getLiveData("b", Boolean.class));

        MutableLiveData<Boolean> flag = FlagLiveDataProvider.getFlagLiveData();
        // The value is set before any observer exists, to test the sticky delivery below.
        flag.setValue(true);
        List<Boolean> seen = new ArrayList<>();
        // A ComponentActivity is used because observe needs a LifecycleOwner, and setup has
        // resumed it, so the observer is active at once.
        Activity activity = Robolectric.buildActivity(androidx.activity.ComponentActivity.class).setup().get();
        FlagLiveDataProvider.getStickyFlag().observe((androidx.lifecycle.LifecycleOwner) activity, seen::add);
        // the three flag keys are hidden (""): one entry, and the reflective un-sticking finds no field named ""
        assertEquals(List.of(true), seen);
    }

    @Test
    public void screenHelpersFitTheViewsTheyAreGiven() {
        Application app = RuntimeEnvironment.getApplication();
        float density = app.getResources().getDisplayMetrics().density;
        // Example: 480 px wide at density 1.5 gives 320 dp. The zero delta demands an exact match
        // with the rounded value.
        assertEquals(Math.round(app.getResources().getDisplayMetrics().widthPixels / density), ScreenUtils.getScreenWidthDp(app), 0f);

        // a drag layout built in code lays out with no child and with one
        MScrollBackLayout drag = new MScrollBackLayout(app);
        // Laying out before any child is added or any measure is made must not throw. The steps
        // below then repeat the layout with one measured child.
        drag.layout(0, 0, 100, 50);
        drag.addView(new View(app));
        drag.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        drag.layout(0, 0, 100, 50);

        // a capture before layout finds no drawing cache; one of a smaller window takes the window's size
        assertNull(DisplayUtils.INSTANCE.captureScreen(Robolectric.buildActivity(Activity.class).create().get()));
        Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
        // Forcing the decor view to 100x80 makes the bitmap take exactly that size.
        shown.getWindow().getDecorView().layout(0, 0, 100, 80);
        Bitmap shot = DisplayUtils.INSTANCE.captureScreen(shown);
        assertEquals(100, shot.getWidth());
        assertEquals(80, shot.getHeight());
    }
}
