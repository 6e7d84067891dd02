/*
 * Exercises the app's ad-calling code against the ad SDK classes supplied by the adstubs package,
 * whose StubAds holds no-fill switches and the view tags for the overlay, ad and close views. Each
 * test uses a plain Activity with a FrameLayout as its content, drives the flow by idling the main
 * looper and clicking views found by tag, and records callback names in the shared events list.
 * The assertions check the order of the recorded events and whether an overlay is attached to the
 * window. setUp and tearDown reset StubAds and the shared NAdConfig singleton, so switches,
 * placements and ad modes set by one test do not reach the next.
 */
package com.valmelor.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.valmelor.android.ad.cache.AdCache;
import com.valmelor.android.ad.fullscreen.gm.NativeExpressAd;
import com.valmelor.android.ad.manager.AdCacheManager;
import com.valmelor.android.ad.manager.AdManager;
import com.valmelor.android.ad_api.AdApi;
import com.valmelor.android.ad_api.AdFacade;
import com.valmelor.android.ad_api.reward.AdCallback;
import com.valmelor.android.ad_api.reward.video.RewardVideoLoader;
import com.valmelor.android.ad_api.test.AdTestActivity;
import com.valmelor.android.ad_api_new.adconfig.AdResult;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.base_api_net.base_api_bean.AdListBean;
import com.valmelor.android.base_api_net.base_api_bean.ConfigBean;
import com.valmelor.android.base_api_net.base_api_bean.PlacementBean;
import com.valmelor.android.common.AppContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import adstubs.StubAds;

/** The Pangle and GDT reward loaders and the caller-facing AdApi/AdFacade on the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdCallersTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * Callback names are kept in arrival order, and each test compares them to the exact sequence
     * it expects.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Only the three flow calls are recorded; every shown or failed reward flow is expected to
     * produce exactly one "end".
     */
    private final AdCallback callback = new AdCallback() {
        @Override
        public void start() {
            events.add("start");
        }

        @Override
        public void end() {
            events.add("end");
        }

        @Override
        public void cancel() {
            events.add("cancel");
        }
    };

    @Before
    public void setUp() {
        // StubAds is reset both before and after each test, so no-fill switches left by another
        // test cannot change loading here.
        StubAds.reset();
        AppContext.setApplication(RuntimeEnvironment.getApplication()); // as BaseApplication.onCreate does
        // @Config selects a plain Application, so the app's own startup does not run and
        // AppContext has to be set by hand first.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Because the container is the content view, anything the ad code adds to it or to the
        // window is reachable from the decor view.
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        StubAds.reset();
        // applyConfig(null) clears the placement applied by the facade test, and GM mode is
        // restored after the mode loop changes it.
        NAdConfig.getInstance().applyConfig(null);
        NAdConfig.getInstance().setAdMode(NAdConfig.AdMode.GM);
    }

    private void idle() {
        // This runs every task already due on the main looper without moving the clock; timed
        // video steps use idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View find(String tag) {
        // findViewWithTag searches the whole window, so the overlay is found wherever the ad code
        // attached it, and null is returned once it is removed.
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private void tap(String tag) {
        // If no view carries the tag, find returns null and the tap fails with a
        // NullPointerException.
        find(tag).performClick();
        idle();
    }

    /**
     * Stop: the show report (ADTJ.onAdShow, not gated) signs its request with the hidden AES key, and
     * BasicParamsTools.buildADParams' key.substring(length - 16) throws on it; the overlay is already up.
     */
    @Test
    public void pangleRewardVideoShowsOnCacheAndEndsOnceAtClose() {
        new RewardVideoLoader().loadAndShow(activity, callback);
        // The exception comes out of a looper task, so assertThrows wraps idle rather than the
        // load call.
        assertThrows(StringIndexOutOfBoundsException.class, this::idle);
        assertEquals(Collections.emptyList(), events); // cached and shown: the caller still waits
        assertNotNull(find(StubAds.TAG_OVERLAY));
        tap(StubAds.TAG_AD);
        // Advancing by VIDEO_MS lets the video's timed completion run, which must not end the
        // caller's flow on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StubAds.VIDEO_MS));
        assertEquals(Collections.emptyList(), events); // the video ended, the ad is still up
        tap(StubAds.TAG_CLOSE);
        assertEquals(Collections.singletonList("end"), events);
        assertNull(find(StubAds.TAG_OVERLAY));

        events.clear(); // closed before the video ends: a skip, then the close
        new RewardVideoLoader().loadAndShow(activity, callback);
        assertThrows(StringIndexOutOfBoundsException.class, this::idle);
        tap(StubAds.TAG_CLOSE);
        // Closing early still ends the flow exactly once, so the skip must not add a second "end".
        assertEquals(Collections.singletonList("end"), events);
    }

    @Test
    public void pangleRewardVideoNoFillEndsWithoutShowing() {
        StubAds.pangleNoFill = true;
        new RewardVideoLoader().loadAndShow(activity, callback);
        idle();
        // With no fill, the caller still gets a single "end", and no overlay is added.
        assertEquals(Collections.singletonList("end"), events);
        assertNull(find(StubAds.TAG_OVERLAY));
    }

    @Test
    public void gdtRewardLoaderLoadsShowsAndRewards() {
        // The loader hands back the ad object, and the test calls showAD itself after loading.
        // onADExpose and onVideoComplete are not recorded, so the expected list leaves them out.
        RewardVideoAD ad = new com.valmelor.android.ad_api.gdt.loader.RewardVideoLoader().load(activity, "", new RewardVideoADListener() {
            @Override
            public void onADLoad() {
                events.add("load");
            }

            @Override
            public void onVideoCached() {
                events.add("cached");
            }

            @Override
            public void onADShow() {
                events.add("show");
            }

            @Override
            public void onADExpose() {
            }

            @Override
            public void onReward(Map<String, Object> map) {
                events.add("reward");
            }

            @Override
            public void onADClick() {
                events.add("click");
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onADClose() {
                events.add("close");
            }

            @Override
            public void onError(AdError error) {
                events.add("error");
            }
        });
        // Idling delivers onADLoad and onVideoCached before showAD is called.
        idle();
        ad.showAD();
        tap(StubAds.TAG_AD);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StubAds.VIDEO_MS));
        tap(StubAds.TAG_CLOSE);
        // The reward must follow the click and the elapsed video time, and the close must come
        // last.
        assertEquals(Arrays.asList("load", "cached", "show", "click", "reward", "close"), events);
    }

    /** loadInterstitial (InterstitialAdapter) and loadAd (FullScreenAdAdapter) show the ad once it loads. */
    @Test
    public void adApiFullScreenCallsShowOnLoad() {
        // Both calls go through the same checks, and each overlay is closed before the next call,
        // so the second find cannot see the first ad.
        for (Runnable call : Arrays.<Runnable>asList(
                () -> AdApi.Companion.loadInterstitial(activity, ""),
                () -> AdApi.Companion.loadAd(activity, ""))) {
            call.run();
            idle();
            assertNotNull(find(StubAds.TAG_OVERLAY));
            tap(StubAds.TAG_CLOSE);
            assertNull(find(StubAds.TAG_OVERLAY));
        }
        // With no fill, loadInterstitial must add no overlay and must not throw.
        StubAds.gromoreNoFill = true;
        AdApi.Companion.loadInterstitial(activity, "");
        idle();
        assertNull(find(StubAds.TAG_OVERLAY));
    }

    /** Stop: the scene key (extra) is a hidden string, so AdListQueue.fromPlacement finds no queue and nothing loads. */
    @Test
    public void adApiBannerAndSplashStopAtHiddenSceneKey() {
        AdApi.Companion.showBanner(activity, container);
        AdApi.Companion.showSplashAd(activity);
        idle();
        // Nothing was added to the container, and no ad view reached the window.
        assertEquals(0, container.getChildCount());
        assertNull(find(StubAds.TAG_AD));
    }

    /** Stop: the ad type names are hidden strings, so AdCache maps no type to a controller and no ad loads. */
    @Test
    public void adFacadeShowStopsAtHiddenAdType() {
        AdListBean bean = new AdListBean("route", true, "interstitial", "", "", "", "");
        PlacementBean placement = new PlacementBean();
        placement.enable = true;
        placement.adListBeans = Collections.singletonList(bean);
        ConfigBean config = new ConfigBean();
        config.adKey = Collections.singletonList(placement);
        // A single enabled placement, keyed "route" and holding one ad entry, is applied as the
        // live config.
        NAdConfig.getInstance().applyConfig(config);

        AdFacade.show(activity, "route");
        idle();
        assertNull(find(StubAds.TAG_OVERLAY));
        List<AdResult> results = new ArrayList<>();
        // showInterstitialAd answers through a callback. Exactly one result, with no AdApi and
        // enabled false, shows that the request was refused rather than left open.
        AdManager.getInstance().showInterstitialAd(activity, "route", results::add);
        idle();
        assertEquals(1, results.size());
        assertNull(results.get(0).getAdApi());
        assertFalse(results.get(0).getEnabled());
    }

    /** TopOn and combined modes answer a type they have no controller for with a failure (GM mode already did). */
    @Test
    public void adCacheAnswersAnUnmappedTypeWithFailureInEveryMode() {
        AdListBean bean = new AdListBean("route", true, "interstitial", "t1", "g1", "", "");
        for (NAdConfig.AdMode mode : NAdConfig.AdMode.values()) {
            // Each mode is set in turn on the shared singleton, and tearDown restores GM
            // afterwards.
            NAdConfig.getInstance().setAdMode(mode);
            List<AdResult> results = new ArrayList<>();
            AdCache.getInstance().loadAd(activity, bean, results::add);
            idle();
            // The mode's name is the assertion message, so a failure names the mode that broke.
            assertEquals(mode.name(), 1, results.size());
            assertFalse(results.get(0).getEnabled());
        }
    }

    /** A GroMore flow ad and a TopOn banner with the same position id keep apart (the app has no TopOn banner). */
    @Test
    public void flowAdIsNotHandedOutForATopOnBanner() {
        // fetchFlowAd returns a flow ad for p44, and getCachedAd must not return that same ad
        // under the same id.
        assertTrue(AdCacheManager.getInstance().fetchFlowAd("p44") instanceof NativeExpressAd);
        assertNull(AdCacheManager.getInstance().getCachedAd("p44"));
    }

    /** The ad test screen's chained full-screen load must not show on the screen once it is destroyed. */
    @Test
    public void adTestScreenDropsItsChainedAdWhenDestroyed() {
        ActivityController<AdTestActivity> screen = Robolectric.buildActivity(AdTestActivity.class).setup();
        // The chained load starts and the screen is destroyed before the looper runs, so the load
        // completes against a destroyed activity.
        screen.get().loadFullScreenAd();
        screen.destroy();
        idle();
        // The destroyed screen's own window is checked directly, and it must carry no overlay.
        assertNull(screen.get().getWindow().getDecorView().findViewWithTag(StubAds.TAG_OVERLAY));
    }
}
