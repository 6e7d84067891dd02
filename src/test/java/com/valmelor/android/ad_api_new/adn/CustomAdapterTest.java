/*
 * Loads custom network adapters through GMCustomAdapterLoader by class name, then checks what each
 * one reports back to its GMCustomBaseAdapter: load result, errors, eCPM, bid outcome and an
 * ordered list of show, click, skip and close events. Every load goes through the load helper,
 * which waits up to 2000 ms and fails the test if the load never finishes. Some of the adapters'
 * work lands on the main looper, so await polls a condition while idling the looper between short
 * sleeps. The Kuaishou tests also reach into the SDK ad objects through reflection and call their
 * interaction listeners directly, to check how duplicate or overlapping SDK callbacks are folded
 * into events. tearDown resets StubAds so no-fill flags do not leak into other tests.
 */
package com.valmelor.android.ad_api_new.adn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.v2.ad.custom.GMCustomAdapterLoader;
import com.bytedance.msdk.api.v2.ad.custom.GMCustomBaseAdapter;
import com.bytedance.msdk.api.v2.slot.GMAdSlotFullVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitial;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;
import com.bytedance.msdk.api.v2.slot.GMAdSlotSplash;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.valmelor.android.ad_api_new.adn.ks.KSCustomFullVideoAdapter;
import com.valmelor.android.ad_api_new.adn.ks.KSCustomInterstitialAdapter;
import com.valmelor.android.ad_api_new.adn.ks.KSCustomerSplashAdapter;
import com.valmelor.android.ad_api_new.adn.topon_adapter.NewNMAdapterConfig;
import com.valmelor.android.ad_api_new.adn.topon_adapter.NewNMGMCustomRewardAdapter;
import com.valmelor.android.ad.fullscreen.topon.RewardVideoAd;
import com.valmelor.android.ad_api.StringDecoder;
import com.valmelor.android.base_api_keep.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import adstubs.StubAds;

/** GroMore (its stand-in) loads the custom adapters by class name; they report load, bid, show and close to its bases. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CustomAdapterTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
    }

    @After
    public void tearDown() {
        StubAds.reset();
    }

    /**
     * Polls up to 200 times with a 10 ms sleep, about 2 s of real time, idling the main looper on
     * each pass, then asserts the condition, so a timeout fails instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static GMCustomBaseAdapter load(Class<?> adapter, Activity activity, Object slot) throws InterruptedException {
        // The slot is cast to GMAdSlotBase so a single helper works with the splash, interstitial,
        // full-video and reward slot builders.
        GMCustomBaseAdapter a = GMCustomAdapterLoader.load(adapter.getName(), activity,
                (com.bytedance.msdk.api.v2.slot.GMAdSlotBase) slot, "4000001", 1);
        // awaitLoad returns false if 2000 ms pass without a load result, and the assertion turns
        // that into a failure.
        assertTrue(a.awaitLoad(2000));
        return a;
    }

    private void close() {
        // Looks up the close tag from the decor view, because full-screen adapters attach their
        // view to the window rather than to a given container.
        activity.getWindow().getDecorView().findViewWithTag(StubAds.TAG_CLOSE).performClick();
    }

    @Test
    public void kuaishouSplash_bidsShowsAndReportsClick() throws Exception {
        GMCustomBaseAdapter a = load(KSCustomerSplashAdapter.class, activity, new GMAdSlotSplash.Builder().build());
        assertTrue(a.getLoadResult());
        // The bid equals StubAds.ECPM with zero tolerance, and the adapter then records that it
        // won the bid.
        assertEquals(StubAds.ECPM, GMCustomAdapterLoader.bid(a), 0);
        assertTrue(a.getBidWin());

        FrameLayout container = new FrameLayout(activity);
        ((FrameLayout) activity.findViewById(android.R.id.content)).addView(container);
        GMCustomAdapterLoader.show(a, container);
        // The splash view is added asynchronously, so the test waits until it appears before
        // looking for its tags.
        await(() -> container.getChildCount() == 1);
        container.findViewWithTag(StubAds.TAG_AD).performClick();
        assertEquals(Arrays.asList(GMCustomBaseAdapter.EVENT_SHOW, GMCustomBaseAdapter.EVENT_CLICK), a.getEvents());
        container.findViewWithTag(StubAds.TAG_SKIP).performClick();
        // Index 2 follows the show and click already recorded at indexes 0 and 1.
        assertEquals(GMCustomBaseAdapter.EVENT_SKIP, a.getEvents().get(2));

        // A second adapter, b, checks the timeout path; the container is emptied first so a child
        // count of 1 refers only to b's view.
        GMCustomBaseAdapter b = load(KSCustomerSplashAdapter.class, activity, new GMAdSlotSplash.Builder().build());
        container.removeAllViews();
        GMCustomAdapterLoader.show(b, container);
        await(() -> container.getChildCount() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StubAds.SPLASH_MS)); // it runs out: dismissed
        assertEquals(Arrays.asList(GMCustomBaseAdapter.EVENT_SHOW, GMCustomBaseAdapter.EVENT_CLOSE), b.getEvents());
    }

    private static Object field(Object o, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the runtime class's own fields, so the name must match a
        // field declared on that exact class.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The SDK sends close and page dismiss for one close, and skip then page dismiss for a skipped video. */
    @Test
    public void kuaishouReportsACloseOnce_andASkipAsASkip() throws Exception {
        GMCustomBaseAdapter inter = load(KSCustomInterstitialAdapter.class, activity, new GMAdSlotInterstitial.Builder().build());
        // Gets the listener the adapter registered on the Kuaishou interstitial object, so the
        // test can fire SDK callbacks directly without showing the ad.
        KsInterstitialAd.AdInteractionListener il = (KsInterstitialAd.AdInteractionListener) field(field(inter, "interstitialAd"), "listener");
        il.onAdClosed();
        il.onPageDismiss();
        // The onAdClosed plus onPageDismiss pair yields a single close event, not two.
        assertEquals(Collections.singletonList(GMCustomBaseAdapter.EVENT_CLOSE), inter.getEvents());

        GMCustomBaseAdapter video = load(KSCustomFullVideoAdapter.class, activity, new GMAdSlotFullVideo.Builder().build());
        KsFullScreenVideoAd.FullScreenVideoAdInteractionListener vl =
                (KsFullScreenVideoAd.FullScreenVideoAdInteractionListener) field(field(video, "ksFullScreenVideoAd"), "listener");
        vl.onSkippedVideo();
        vl.onPageDismiss();
        // The skip is kept as a skip, and the page dismiss that follows still adds one close.
        assertEquals(Arrays.asList(GMCustomBaseAdapter.EVENT_SKIP, GMCustomBaseAdapter.EVENT_CLOSE), video.getEvents());
    }

    @Test
    public void kuaishouInterstitialAndFullVideo_reportShowAndClose() throws Exception {
        GMCustomBaseAdapter inter = load(KSCustomInterstitialAdapter.class, activity, new GMAdSlotInterstitial.Builder().build());
        assertTrue(inter.getLoadResult());
        // Full-screen formats are shown against the activity rather than a container.
        GMCustomAdapterLoader.show(inter, activity);
        close();
        assertEquals(GMCustomBaseAdapter.EVENT_SHOW, inter.getEvents().get(0));
        // The close is checked by presence only, not position, so other events may come between
        // show and close.
        assertTrue(inter.getEvents().contains(GMCustomBaseAdapter.EVENT_CLOSE));

        GMCustomBaseAdapter video = load(KSCustomFullVideoAdapter.class, activity, new GMAdSlotFullVideo.Builder().build());
        // The full-video adapter's load reports StubAds.ECPM as its eCPM.
        assertEquals(StubAds.ECPM, video.getLoadEcpm(), 0);
        GMCustomAdapterLoader.show(video, activity);
        close();
        assertTrue(video.getEvents().containsAll(Arrays.asList(GMCustomBaseAdapter.EVENT_SHOW, GMCustomBaseAdapter.EVENT_CLOSE)));
    }

    @Test
    public void kuaishouNoFill_reportsLoadFail() throws Exception {
        StubAds.kuaishouNoFill = true;
        GMCustomBaseAdapter a = load(KSCustomInterstitialAdapter.class, activity, new GMAdSlotInterstitial.Builder().build());
        assertFalse(a.getLoadResult());
        // The load error keeps the SDK's own code, StubAds.NO_FILL_CODE, rather than replacing it
        // with a generic one.
        assertEquals(StubAds.NO_FILL_CODE, a.getLoadError().getCode());
    }

    @Test
    public void toponBridge_bidsTheTopOnAdItCarries_andShowsIt() throws Exception {
        // Initializes the bridge's config class by name with a null config and requires
        // initialization to succeed before any load.
        assertTrue(GMCustomAdapterLoader.init(NewNMAdapterConfig.class.getName(), activity, null).isInitSuccess());
        // A slot that carries no TopOn ad gives a failed load.
        assertFalse(load(NewNMGMCustomRewardAdapter.class, activity, new GMAdSlotRewardVideo.Builder().build()).getLoadResult());

        RewardVideoAd topon = new RewardVideoAd("t1");
        // The TopOn reward ad is loaded first, and the idle lets that load finish before the ad is
        // placed on the slot.
        topon.loadAdWithCallback(activity, (ok, key) -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // the GroMore controllers hand their TopOn ad to the slot under this (hidden) key
        GMCustomBaseAdapter a = load(NewNMGMCustomRewardAdapter.class, activity, new GMAdSlotRewardVideo.Builder()
                .setExtraObject(StringDecoder.decode(new byte[]{}, new byte[]{}), topon).build());
        assertTrue(a.getLoadResult());
        // The bridge bids the eCPM of the TopOn ad it carries, not a fixed value.
        assertEquals(topon.getEcpm(), GMCustomAdapterLoader.bid(a), 0);
        GMCustomAdapterLoader.show(a, activity);
        // Showing goes through the TopOn ad, which puts its overlay view into the activity window.
        assertNotNull(activity.getWindow().getDecorView().findViewWithTag(StubAds.TAG_OVERLAY));
    }
}
