/*
 * Drives each ad controller through load, show, click and close inside a Robolectric activity, and
 * checks the order of the callbacks it produces. Presenter callbacks and overridden
 * notifyAdClicked hooks all append to one events list, so each assertion compares a whole ordered
 * sequence. setUp and tearDown both call StubAds.reset(), so flags a test sets, such as
 * gromoreNoFill, apply only to that test. Every step that posts work to the main looper is
 * followed by idle() or idleFor(), because loads and click handlers only complete once the looper
 * runs. showFullScreen is the shared path for full-screen formats; the splash and native-express
 * tests render into the container instead.
 */
package com.valmelor.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valmelor.android.ad.core.AdPresenter;
import com.valmelor.android.ad.fullscreen.gm.FullScreenAdAdapter;
import com.valmelor.android.ad.fullscreen.gm.FullVideoAdapter;
import com.valmelor.android.ad.fullscreen.gm.InterstitialAdapter;
import com.valmelor.android.ad.fullscreen.gm.NativeExpressAd;
import com.valmelor.android.ad.fullscreen.gm.RewardAdAdapter;
import com.valmelor.android.ad.fullscreen.gm.SplashAdAdapter;
import com.valmelor.android.ad.fullscreen.topon.AdController;
import com.valmelor.android.ad.fullscreen.topon.RewardVideoAd;
import com.valmelor.android.ad_api.AdSdkInitializer;
import com.valmelor.android.ad_api.NativeAdRender;
import com.valmelor.android.ad_api.R;
import com.valmelor.android.ad_api.gdt.loader.InterstitialAdLoader;
import com.valmelor.android.ad_api.test.ParentAdFallback;
import com.valmelor.android.ad_api_new.adconfig.AdResult;
import com.valmelor.android.base_api_net.base_api_bean.NATAdInfo;
import com.anythink.core.api.ATAdInfo;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adstubs.StubAds;

/** Each ad format loaded through its controller on the SDK stand-ins, shown, and its events followed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdFormatsTest {
    private Activity activity;
    private FrameLayout container;
    /**
     * Shared by the presenter and every overridden click hook, so the assertions check
     * interleaving across both sources, not just counts.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * A boxed Boolean stays null until the load callback runs, so a callback that never fires
     * makes assertTrue fail on unboxing instead of passing silently.
     */
    private Boolean loaded;

    /**
     * Logs show and close into events; load() does nothing because the tests start loads through
     * loadAdWithCallback, not through the presenter.
     */
    private final AdPresenter presenter = new AdPresenter() {
        @Override
        public void load() {
        }

        @Override
        public void show() {
            events.add("show");
        }

        @Override
        public void close() {
            events.add("close");
        }
    };

    @Before
    public void setUp() {
        StubAds.reset();
        // A fresh activity per test keeps views added by earlier ads out of later tag lookups.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    @After
    public void tearDown() {
        StubAds.reset();
    }

    private void idle() {
        // idle() runs only tasks that are already due and does not advance the clock, so timed
        // work such as the end of a video needs idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tap(String tag) {
        // The search starts at the decor view, not the container, so it also finds views a
        // full-screen ad attaches to the window; a missing tag gives a NullPointerException here.
        activity.getWindow().getDecorView().findViewWithTag(tag).performClick();
        idle();
    }

    private void load(AdController ad) {
        // The callback stores ok in loaded, and the following idle lets the asynchronous load
        // report before the assertion.
        ad.loadAdWithCallback(activity, (ok, msg) -> loaded = ok);
        idle();
        assertTrue(loaded);
    }

    /** Loads, shows full screen, taps the ad, then closes it. */
    private void showFullScreen(AdController ad) {
        load(ad);
        // Handing the presenter over starts the show, which produces the first "show" event.
        ad.onAdReady(activity, presenter);
        idle();
        tap(StubAds.TAG_AD);
        tap(StubAds.TAG_CLOSE);
        assertEquals(Arrays.asList("show", "click", "close"), events);
        // After the close the controller no longer holds a loaded ad, so the same instance cannot
        // be shown a second time without a new load.
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void interstitial() {
        // The anonymous subclass exists only to log clicks; the empty string is passed as the ad
        // id.
        showFullScreen(new InterstitialAdapter("") {
            @Override
            protected void notifyAdClicked(NATAdInfo info) {
                events.add("click");
            }
        });
    }

    @Test
    public void fullScreenInterstitial() {
        showFullScreen(new FullScreenAdAdapter("") {
            @Override
            protected void notifyAdClicked(NATAdInfo info) {
                events.add("click");
            }
        });
    }

    @Test
    public void fullScreenVideo() {
        showFullScreen(new FullVideoAdapter("") {
            @Override
            protected void notifyAdClicked(NATAdInfo info) {
                events.add("click");
            }
        });
    }

    @Test
    public void gromoreRewardVideo() {
        showFullScreen(new RewardAdAdapter("") {
            @Override
            protected void notifyAdClicked(NATAdInfo info) {
                events.add("click");
            }
        });
    }

    @Test
    public void toponRewardVideoGrantsRewardAtVideoEnd() {
        RewardVideoAd ad = new RewardVideoAd("") {
            @Override
            protected void notifyAdClicked(NATAdInfo info) {
                events.add("click");
            }

            @Override
            public void onReward(ATAdInfo info) {
                events.add("reward");
            }
        };
        load(ad);
        ad.onAdReady(activity, presenter);
        tap(StubAds.TAG_AD);
        // Moves the main-looper clock forward by StubAds.VIDEO_MS so the video-end callback fires,
        // which is when the reward is logged; tap alone only idles and never reaches it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StubAds.VIDEO_MS));
        tap(StubAds.TAG_CLOSE);
        // The reward lands between click and close because the video ends before the close tap.
        assertEquals(Arrays.asList("show", "click", "reward", "close"), events);
    }

    @Test
    public void splashShowsInContainerAndEndsOnSkip() {
        SplashAdAdapter ad = new SplashAdAdapter("") {
            @Override
            protected void notifyAdClicked(NATAdInfo info) {
                events.add("click");
            }
        };
        load(ad);
        // Splash renders into the given container instead of taking the full screen, and the
        // container is expected to become VISIBLE.
        ad.onRenderedAd(activity, container, presenter);
        assertEquals(View.VISIBLE, container.getVisibility());
        tap(StubAds.TAG_AD);
        // Skip, not a close button, ends the splash and is reported to the presenter as "close".
        tap(StubAds.TAG_SKIP);
        assertEquals(Arrays.asList("show", "click", "close"), events);
    }

    @Test
    public void nativeExpressRendersIntoItsLayoutAndHidesOnDislike() {
        NativeExpressAd ad = new NativeExpressAd("") {
            @Override
            protected void notifyAdClicked(NATAdInfo info) {
                events.add("click");
            }
        };
        load(ad);
        ad.onRenderedAd(activity, container, presenter);
        // The ad inflates its own layout into the container, and the express view must end up as
        // the single child of R.id.native_view.
        FrameLayout nativeView = container.findViewById(R.id.native_view);
        assertEquals(1, nativeView.getChildCount());
        tap(StubAds.TAG_AD);
        // No close is logged yet, because the native ad stays on screen after a click.
        assertEquals(Arrays.asList("show", "click"), events);
        tap(StubAds.TAG_CLOSE);
        // The close tag acts as a dislike here: it hides the container (GONE) rather than adding a
        // presenter close to events.
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void nativeExpressReleasesItsAdWhenCleared() {
        NativeExpressAd ad = new NativeExpressAd("");
        load(ad);
        // clearRefs drops the loaded ad, so isAdLoaded turns false without any show or close.
        ad.clearRefs();
        assertFalse(ad.isAdLoaded());
    }

    /** A loaded ad that the SDK fails to show (here: its SDK object is gone) closes, so the caller goes on. */
    @Test
    public void showFailureCloses() throws Exception {
        // The five GroMore controllers share one check: if the show fails after a successful load,
        // exactly one "close" must reach the presenter.
        for (AdController ad : Arrays.asList(new InterstitialAdapter(""), new FullScreenAdAdapter(""),
                new FullVideoAdapter(""), new RewardAdAdapter(""), new SplashAdAdapter(""))) {
            events.clear();
            load(ad);
            // getDeclaredFields covers only the fields declared on the controller's own class, not
            // inherited ones, and each field of a GMBaseAd type is destroyed so the later show has
            // nothing to play.
            for (Field f : ad.getClass().getDeclaredFields()) {
                if (GMBaseAd.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    ((GMBaseAd) f.get(ad)).destroy();
                }
            }
            // Splash needs a container and is started through onRenderedAd; the other formats
            // start through onAdReady.
            if (ad instanceof SplashAdAdapter) {
                ad.onRenderedAd(activity, container, presenter);
            } else {
                ad.onAdReady(activity, presenter);
            }
            // The class name serves as the assertion message, so a failure shows which controller
            // broke the rule.
            assertEquals(ad.getClass().getSimpleName(), Collections.singletonList("close"), events);
        }
        events.clear();
        new RewardVideoAd("").onAdReady(activity, presenter); // TopOn: nothing loaded, so its play fails
        assertEquals(Collections.singletonList("close"), events);
    }

    @Test
    public void noFillReachesFailure() {
        // Set before the load starts, so the GroMore load reports no fill.
        StubAds.gromoreNoFill = true;
        InterstitialAdapter ad = new InterstitialAdapter("");
        ad.loadAdWithCallback(activity, (ok, msg) -> loaded = ok);
        idle();
        // The callback did run, with false, so loaded is false rather than null.
        assertFalse(loaded);
        assertFalse(ad.isAdLoaded());
    }

    @Test
    public void chainedLoadFallsBackToParentWhenSecondFails() {
        FullScreenAdAdapter parent = new FullScreenAdAdapter("");
        parent.withContext(activity);
        List<AdResult> results = new ArrayList<>();
        // The child loader receives the parent's result config, links the parent's ad through
        // setParentAd and shares the activity, so the fallback step can reach the parent.
        parent.thenLoad(config -> {
            RewardAdAdapter child = new RewardAdAdapter("");
            child.setParentAd(config.getAdApi());
            child.withContext(activity);
            return child;
        }).map(ParentAdFallback.INSTANCE).subscribe(results::add);
        StubAds.gromoreNoFill = true; // the parent's load is already out: only the child gets no fill
        idle();
        // Exactly one result is emitted: the fallback replaces the failure instead of adding a
        // second result.
        assertEquals(1, results.size());
        assertSame(parent, results.get(0).getAdApi());
        // The parent's result is marked enabled, so a caller can still show the parent.
        assertTrue(results.get(0).getEnabled());
    }

    @Test
    public void gdtInterstitialLoaderShowsOnReceive() {
        // The GDT loader shows the interstitial itself once it is received, so only callback order
        // is checked and no presenter is involved.
        new InterstitialAdLoader().loadAd("", activity, new InterstitialAdLoader.InterstitialAdCallback() {
            @Override
            public void onClick() {
                events.add("click");
            }

            @Override
            public void show() {
                events.add("show");
            }

            @Override
            public void start() {
                events.add("start");
            }

            @Override
            public void end() {
                events.add("end");
            }
        });
        idle();
        tap(StubAds.TAG_AD);
        // start and end come before show, and the click comes last, after the tapped ad.
        assertEquals(Arrays.asList("start", "end", "show", "click"), events);
    }

    @Test
    public void toponNativeRendersIntoItsLayout() {
        NativeAdRender render = new NativeAdRender(activity);
        // createView builds the layout that renderAdView fills in next; 0 is passed as its second
        // argument.
        View view = render.createView(activity, 0);
        CustomNativeAd nativeAd = new CustomNativeAd();
        render.renderAdView(view, nativeAd);
        TextView title = view.findViewById(R.id.native_ad_title);
        assertEquals(nativeAd.getTitle(), title.getText().toString());
        // The title has to be among the click views, so taps on it count as ad clicks.
        assertTrue(render.getClickViews().contains(title));
        // The content image area holds exactly one child once the ad is rendered.
        assertEquals(1, ((FrameLayout) view.findViewById(R.id.native_ad_content_image_area)).getChildCount());
    }

    @Test
    public void sdkStartUpSetsUpGroMore() {
        // Initialization is called with the test application and null as its second argument, and
        // must leave GroMore reporting a successful config load.
        new AdSdkInitializer().init(RuntimeEnvironment.getApplication(), null);
        assertTrue(GMMediationAdSdk.configLoadSuccess());
    }
}
