/*
 * Exercises the ad path from server config to display. Router applies JSON that NAdConfig turns
 * into per-scene placements. AutoConfigAdViewScope walks a scene's ads in order and reports
 * through AdViewCallback. AdLoaderImpl checks the ad mode before loading through stubbed SDKs.
 * NAdConfig, the activity map, the full-screen registry and StubAds are process-wide, so setUp
 * reapplies the two-ad config and GM mode, and tearDown resets the stubs and the scene's mapping.
 */
package com.valmelor.android.wifimaster.outlive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.valmelor.android.ad.fullscreen.gm.InterstitialAdapter;
import com.valmelor.android.ad_api.base.BaseAdListener;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.ads.FullscreenActivityRegistry;
import com.valmelor.android.ads.loader.AdLoaderImpl;
import com.valmelor.android.base_api_keep.BaseApplication;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.navigation.Router;
import com.valmelor.android.wifimaster.cache.ActivityNavigator;
import com.valmelor.android.wifimaster.outlive.scope.AdConfig;
import com.valmelor.android.wifimaster.outlive.view.AdViewCallback;
import com.valmelor.android.wifimaster.outlive.view.AutoConfigAdViewScope;
import com.valmelor.android.wifimaster.outlive.view.mbactivity.MBBaseFullscreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adstubs.StubAds;

/** The server's ad config, the per-scene queue and the mode checks of the ad loader. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AdQueueTest {
    private static final String SCENE = "clean_done";
    private AppCompatActivity activity;
    private int dismissed;
    private boolean started;

    /**
     * Builds one enabled interstitial entry whose placement id is "t_" plus the gm id, so both ids
     * are present: ad("r1", "g1") gives route r1, gm id g1 and placement id t_g1.
     */
    private static String ad(String route, String gm) {
        return "{\"routeKey\":\"" + route + "\",\"enable\":true,\"type\":\"interstitial\",\"placement_id\":\"t_" + gm
                + "\",\"gm_id\":\"" + gm + "\",\"view_scene\":\"\",\"key\":\"k\"}";
    }

    /**
     * Counts dismissals and notes a start, the two signals the loader tests read.
     */
    private final BaseAdListener listener = new BaseAdListener(null) {
        @Override
        public void dismiss() {
            dismissed++;
        }

        @Override
        public void start() {
            started = true;
        }
    };

    @Before
    public void setUp() {
        Router.getRouteTarget().applyConfig("{\"ad_key\":[{\"scene_key\":\"" + SCENE + "\",\"enable\":true,\"ad_list_beans\":["
                + ad("r1", "g1") + "," + ad("r2", "g2") + "]}]}");
        NAdConfig.getInstance().setAdMode(NAdConfig.AdMode.GM);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        StubAds.reset();
        ActivityNavigator.INSTANCE.getActivityMap().remove(SCENE);
    }

    @Test
    public void serverConfig_givesTheScenesAds() {
        // Both entries are parsed under the scene, and a lookup by routeKey reaches an entry
        // directly: r2 finds the g2 entry.
        assertEquals(2, NAdConfig.getInstance().getPlacement(SCENE).adListBeans.size());
        assertEquals("g2", NAdConfig.getInstance().getAdListBean("r2").getGmId());
        // An empty config replaces the previous one instead of merging with it, so both the scene
        // and the flat ad list are cleared.
        Router.getRouteTarget().applyConfig("{}");
        assertNull(NAdConfig.getInstance().getPlacement(SCENE));
        assertTrue(NAdConfig.getInstance().getAdList().isEmpty());
    }

    /**
     * Builds a scene request on the test activity with a fresh container and runs it. It then
     * idles the main looper so posted steps finish, and returns how often each ending callback
     * ran.
     */
    private int[] runScene() {
        AdConfig config = new AdConfig();
        config.setActivity(activity);
        config.setExtra(SCENE);
        config.setContainer(new FrameLayout(activity));
        int[] calls = {0, 0}; // onComplete, toNextAndFinish
        new AutoConfigAdViewScope().loadAdWithListener(config, new AdViewCallback() {
            public void hideLoading() {
            }

            public void showLoading() {
            }

            public void toNextAndFinish() {
                calls[1]++;
            }

            public void onComplete() {
                calls[0]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        return calls;
    }

    @Test
    public void scene_movesPastAnAdItCannotLoad_thenCompletesAndDispatches() {
        // the type names are hidden: AdCache finds no controller for "interstitial", so the first ad is not loaded
        ActivityNavigator.INSTANCE.getActivityMap().put(SCENE, AppCompatActivity.class);
        // No ad is shown, yet the queue completes once and then starts the activity mapped to the
        // scene.
        assertEquals(1, runScene()[0]);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppCompatActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fullScreenAd_opensOnlyItsScreen_andTheHostGoesOn() {
        // an ad whose type equals the hidden launch type ("") opens its view_scene's full-screen screen
        Router.getRouteTarget().applyConfig("{\"ad_key\":[{\"scene_key\":\"" + SCENE + "\",\"enable\":true,\"ad_list_beans\":["
                + "{\"routeKey\":\"r1\",\"enable\":true,\"type\":\"\",\"gm_id\":\"g1\",\"view_scene\":\"page\"}]}]}");
        FullscreenActivityRegistry.INSTANCE.register("page", MBBaseFullscreenActivity.class);
        ActivityNavigator.INSTANCE.getActivityMap().put("page", AppCompatActivity.class);
        // The full-screen ad hands over through toNextAndFinish, once.
        assertEquals(1, runScene()[1]);
        assertEquals(MBBaseFullscreenActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // There is no second intent, so the host does not also start the activity mapped to page.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ActivityNavigator.INSTANCE.getActivityMap().remove("page");
    }

    @Test
    public void fullScreenAdWithNoScreenForItsScene_finishesTheQueue() {
        Router.getRouteTarget().applyConfig("{\"ad_key\":[{\"scene_key\":\"" + SCENE + "\",\"enable\":true,\"ad_list_beans\":["
                + "{\"routeKey\":\"r1\",\"enable\":true,\"type\":\"\",\"gm_id\":\"g1\",\"view_scene\":\"unregistered\"}]}]}");
        // With no registered screen for its view_scene, the queue ends through onComplete instead
        // of toNextAndFinish.
        assertEquals(1, runScene()[0]);
    }

    @Test
    public void modes_needTheirOwnIds_andTheAdClosesToTheQueue() {
        // The placement id is empty and the gm id is g1, so only GM mode has an id to load with.
        AdListBean gmOnly = new AdListBean("r1", true, "interstitial", "", "g1", "", "k");
        AdLoaderImpl loader = new AdLoaderImpl(new InterstitialAdapter("g1"));
        NAdConfig.getInstance().setAdMode(NAdConfig.AdMode.TOPON);
        // In TOPON mode the bean has no id for that mode, so loading never starts.
        loader.loadFullScreen(gmOnly, activity, listener);
        assertFalse(started);

        NAdConfig.getInstance().setAdMode(NAdConfig.AdMode.GM);
        loader.loadFullScreen(gmOnly, activity, listener);
        assertTrue(started);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, dismissed);
        // Dismissal comes from clicking the stub ad's close view, which hands control back to the
        // listener.
        activity.getWindow().getDecorView().findViewWithTag(StubAds.TAG_CLOSE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed);
    }

    @Test
    public void noFill_movesOn() {
        // When the stub reports no fill, the loader dismisses, which lets a queue move on to its
        // next ad.
        StubAds.gromoreNoFill = true;
        new AdLoaderImpl(new InterstitialAdapter("g1"))
                .loadFullScreen(new AdListBean("r1", true, "interstitial", "t1", "g1", "", "k"), activity, listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, dismissed);
    }
}
