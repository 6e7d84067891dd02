/*
 * Tests the consent dialog on SplashActivity. On first start a ProtocolDialog shows. Agreeing
 * closes it, stores true under "isAgressment" in SPUtil's preferences, finishes the splash and
 * opens StartActivity after a delay. Disagreeing or pressing back finishes without storing
 * anything. Stored consent makes later starts skip the dialog and just wait, and leaving during
 * that wait starts nothing. The agreement link opens PolicyActivity, and the test checks its
 * title, page and back button on a screen built from the started intent.
 */
package com.ralterix.bc.accounts.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.ralterix.bc.accounts.dialog.ProtocolDialog;
import com.ralterix.bc.habit.activity.PolicyActivity;
import com.ralterix.bc.habit.activity.StartActivity;
import com.ralterix.bc.habit.utils.SPUtil;
import com.tools.box.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SplashActivityTest {

    /**
     * Reads the same key the screen writes, defaulting to false, so a missing entry counts as no
     * consent.
     */
    private boolean agreed() {
        return SPUtil.getInstance(RuntimeEnvironment.getApplication()).getPrefs().getBoolean("isAgressment", false);
    }

    @Test
    public void agreeSavesConsentAndOpensPickerAfterDelay_secondStartSkipsDialog() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ProtocolDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.agreen).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(agreed());
        // These two checks bracket the delay: nothing has started at 1400 ms and StartActivity has
        // started by 1500 ms, so the delay lies in (1400, 1500] ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Clearing the recorded dialogs makes the null check below see only what the second launch
        // shows.
        ShadowDialog.reset();
        SplashActivity again = Robolectric.setupActivity(SplashActivity.class);
        assertNull(ShadowDialog.getLatestDialog());
        // With consent already stored, no dialog appears and the launch still happens within 1500
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(StartActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disagreeClosesWithoutSavingConsent() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().findViewById(R.id.not_agreen).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(agreed());
        // Idling well past the delay shows that disagreeing leaves no pending launch behind.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void backOnTheDialogClosesLikeDisagree_backDuringTheDelayOpensNothing() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ShadowDialog.getLatestDialog().onBackPressed();
        assertTrue(splash.isFinishing());
        assertFalse(agreed());

        // Consent is stored directly, so the second splash skips the dialog and goes straight to
        // the delayed launch.
        SPUtil.getInstance(RuntimeEnvironment.getApplication()).getPrefs().putBoolean("isAgressment", true);
        ActivityController<SplashActivity> again = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pressing back and then fully tearing down the screen during the delay must cancel the
        // pending launch; the test checks this after idling 2000 ms.
        again.get().onBackPressed();
        again.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertNull(shadowOf(again.get()).getNextStartedActivity());
    }

    @Test
    public void agreementLinkOpensPolicyPageWithTitleAndUrl() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The agreement link starts PolicyActivity but leaves the dialog showing.
        dialog.findViewById(R.id.protocol_url_2).performClick();
        assertTrue(dialog.isShowing());
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), intent.getComponent().getClassName());

        // Building the page from the started intent carries over its extras, which supply the
        // title "用户协议" and the URL that the WebView loads.
        PolicyActivity policy = Robolectric.buildActivity(PolicyActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) policy.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("https://apps.example/agreement/user.html",
                shadowOf((WebView) policy.findViewById(R.id.webview)).getLastLoadedUrl());
        policy.findViewById(R.id.backIv).performClick();
        assertTrue(policy.isFinishing());
    }
}
