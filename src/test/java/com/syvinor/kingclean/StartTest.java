/*
 * Checks under Robolectric how the app boots and what its first screens reach. One test reads the
 * state left behind once the manifest's application is created: the shared application reference,
 * the router's registered targets, the ad mode and the launcher activity. The other tests build
 * activities with Robolectric, click views by id and drain the main looper with ShadowLooper, so
 * that posted fragment transactions and clicks take effect before the assertions. Started
 * activities are not run: each one is read back as the intent that the shadow activity recorded.
 */
package com.syvinor.kingclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.ralterix.bc.accounts.dialog.ProtocolDialog;
import com.ralterix.bc.accounts.ui.SplashActivity;
import com.syvinor.kingclean.cleanmore.home.MainActivity;
import com.syvinor.kingclean.cleanmore.home.WelcomeActivity;
import com.syvinor.kingclean.cleanmore.wechat.BaseKotlinApplication;
import com.valmelor.android.ad_api.test.AdTestActivity;
import com.valmelor.android.ad_api_new.adconfig.NAdConfig;
import com.valmelor.android.camera.CameraMagnifyActivity;
import com.valmelor.android.common.ActivityTracker;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.dialog.DialogController;
import com.valmelor.android.dialog.RouteTarget;
import com.valmelor.android.navigation.Router;
import com.valmelor.android.weather.WeatherFragment;
import com.ralterix.bc.habit.activity.FenbeiFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void applicationStartsTheShell() {
        // RuntimeEnvironment.getApplication returns the instance Robolectric built from the
        // manifest's application class, so the assertions below see what that class set up during
        // creation.
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof BaseKotlinApplication);
        assertSame(app, AppContext.getApplication());
        assertTrue(Router.getRouteTarget() instanceof RouteTarget);
        // The ad mode and the settings target are read back from shared singletons after
        // application startup, with no activity created yet.
        assertEquals(NAdConfig.AdMode.GM, NAdConfig.getInstance().getAdMode());
        assertEquals(WelcomeActivity.class, Router.getSettingsActivity());
        // getLaunchIntentForPackage resolves the activity carrying the MAIN/LAUNCHER filter in the
        // manifest; this is the same intent the interactive host launches when no start class is
        // given.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
    }

    @Test
    public void welcomeScreenStopsAtItsHiddenBindingTag() {
        // LayoutBinderMapper compares the layout's tag with a hidden string, which decodes to "" here
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class,
                () -> Robolectric.buildActivity(WelcomeActivity.class).setup());
        // The message is the layout tag that the binder mapper could not match, so this assertion
        // pins which layout stopped the welcome screen.
        assertEquals("layout/layout_welcom_fragment_0", e.getMessage());
        // These router entries are asserted after the failed setup, so they must not depend on the
        // welcome layout being bound.
        assertTrue(Router.getDialogController() instanceof ProtocolDialog);
        assertEquals(MainActivity.class, Router.getHomeActivity());
    }

    @Test
    public void privacyDialogReportsAgreeAndDisagree() {
        // setup drives create, start, resume and visible, which leaves a resumed activity whose
        // fragment manager can host the dialog.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The callback records each button in order, so the final list proves both which callback
        // fired and that each one fired only once.
        List<String> answers = new ArrayList<>();
        DialogController.ButtonCallback callback = new DialogController.ButtonCallback() {
            @Override
            public void onConfirm() {
                answers.add("agree");
            }

            @Override
            public void onCancel() {
                answers.add("disagree");
            }
        };
        ProtocolDialog dialog = new ProtocolDialog(activity, R.style.dialog);
        // show takes the fragment manager, an empty tag and the callback, and the next assertion
        // expects the dialog to be showing without idling the looper.
        dialog.show(activity.getSupportFragmentManager(), "", callback);
        assertTrue(dialog.isShowing());
        // Clicking the agree button must call onConfirm and also dismiss the dialog.
        dialog.findViewById(R.id.agreen).performClick();
        assertFalse(dialog.isShowing());
        // The same dialog instance is shown a second time, so it must be reusable after a
        // dismissal.
        dialog.show(activity.getSupportFragmentManager(), "", callback);
        dialog.findViewById(R.id.not_agreen).performClick();
        // The order in this list proves that onConfirm ran for the first click and onCancel for
        // the second, with no extra calls.
        assertEquals(List.of("agree", "disagree"), answers);
    }

    @Test
    public void mainScreenHostsAndOpensEachPart() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // After setup, ActivityTracker must point at this resumed activity.
        assertSame(activity, ActivityTracker.instance.getActivity());
        activity.findViewById(R.id.tab_fenbei).performClick();
        // The tab click commits a fragment transaction that runs on the main looper; idling the
        // looper attaches the fragment before the container is inspected.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof FenbeiFragment);
        activity.findViewById(R.id.open_camera).performClick();
        // getNextStartedActivity pops the intent that the click recorded, so each button is
        // checked against the class it targets without that screen being created.
        assertEquals(CameraMagnifyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.open_habit).performClick();
        assertEquals(SplashActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.open_ad_test).performClick();
        assertEquals(AdTestActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // the weather page's binding is inflated through a hidden method name: it stops there
        activity.findViewById(R.id.tab_weather).performClick();
        // Idling runs the weather fragment's creation, and the NullPointerException escapes from
        // the looper; the fragment is still found in the container afterwards.
        assertThrows(NullPointerException.class, ShadowLooper::idleMainLooper);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof WeatherFragment);
    }
}
