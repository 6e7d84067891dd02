/*
 * Checks the welcome screen's splash step under Robolectric, across a first run and a later run.
 * setUp wipes the "mmkv.default" preferences so no flag from an earlier test carries over, then
 * hosts an empty FrameLayout in a freshly resumed activity. show hands that container and a
 * counting callback to SplashAdLoader, then drains the main looper so posted work ends before the
 * asserts. A first run throws before finishing and leaves the ad flag on. After disableAdFlag, the
 * callback runs once and nothing is added to the container.
 */
package com.valmelor.android.wifimaster.splash.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.common.AppContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/** The welcome screen's splash step: a Pangle splash on the first run, the config-driven scene later. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SplashAdLoaderTest {
    private AppCompatActivity activity;
    private FrameLayout container;
    private int finished;

    @Before
    public void setUp() {
        // commit writes synchronously, so the cleared state is in place before the loader reads
        // it.
        AppContext.getApplication().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).edit().clear().commit();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    private void show() {
        new SplashAdLoader().showSplash(activity, container, () -> finished++);
        // Runs every runnable already posted to the main looper, including a finish callback
        // posted rather than called directly.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstRun_stopsWhereTheWindowServiceNameIsHidden() {
        // ScreenUtils.getScreenWidth asks getSystemService(<hidden name>) = null before the Pangle load
        assertThrows(NullPointerException.class, this::show);
        // The callback never ran, so the welcome flow would not have moved on.
        assertEquals(0, finished);
        assertTrue(SplashAdLoader.isAdEnabled());
    }

    @Test
    public void laterRun_sceneKeyIsHidden_noQueue_welcomeGoesOn() {
        // Clears the flag so this call takes the later-run path instead of the first-run one.
        SplashAdLoader.disableAdFlag();
        show();
        assertEquals(1, finished);
        // No splash view was attached on this path.
        assertEquals(0, container.getChildCount());
    }
}
