/*
 * Checks two permission paths under Robolectric.
 * PermissionRequester.requestPermissionsFromFragment must answer an already granted camera
 * permission with onGranted and a refused one with onDenied, both through the one callback that
 * appends to answers. The overlay test drives PermissionBuilder and OverlayRequest directly: the
 * request handler receives the permission list, the positive button of its rationale dialog opens
 * the overlay settings screen, and the settings result reaches resultCallback. JUnit makes a new
 * instance for each test, so answers starts empty in both tests. Idling the main looper lets
 * posted permission work run before the assertions.
 */
package com.permissionx.guolindev.special;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.valmelor.android.weather.PermissionRequester;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionHelpersTest {

    /**
     * Holds callback answers in arrival order, so the final list shows both how many answers came
     * and in what sequence.
     */
    private final List<String> answers = new ArrayList<>();

    private final PermissionRequester.Companion.ResultCallback callback = new PermissionRequester.Companion.ResultCallback() {
        public void onGranted() { answers.add("granted"); }
        public void onDenied() { answers.add("denied"); }
    };

    /**
     * Each call adds a new headless fragment under the same tag, and commitNow attaches it before
     * the request needs it.
     */
    private Fragment hostedFragment(FragmentActivity activity) {
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
        return fragment;
    }

    @Test
    public void servedPermissionXAnswersGrantedAndDenied() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ArrayList<String> camera = new ArrayList<>(List.of(Manifest.permission.CAMERA));

        // With the permission already granted, the helper answers without a system request, and
        // "granted" appears once the looper idles.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        PermissionRequester.Companion.requestPermissionsFromFragment(hostedFragment(activity), camera, "tip", callback);
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(activity.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        PermissionRequester.Companion.requestPermissionsFromFragment(hostedFragment(activity), camera, "tip", callback);
        shadowOf(Looper.getMainLooper()).idle();
        // The denied case does reach the system request, and the test answers it by replaying that
        // request's own code and permissions with PERMISSION_DENIED.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("granted", "denied"), answers);
    }

    @Test
    public void forkOverlayRequestExplainsOpensSettingsAndReportsTheResult() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Overlays start out disallowed, so the request has to go through the explain-and-settings
        // path.
        ShadowSettings.setCanDrawOverlays(false);
        PermissionBuilder builder = new PermissionBuilder(activity, Set.of(Manifest.permission.SYSTEM_ALERT_WINDOW));
        List<String> explained = new ArrayList<>();
        builder.requestHandler = (dispatcher, list) -> {
            explained.addAll(list);
            dispatcher.requestWithTexts(list, "why", "ok");
        };
        builder.resultCallback = (allGranted, granted, denied) -> answers.add(allGranted + " " + granted + " " + denied);

        new OverlayRequest(builder).request();
        assertEquals(List.of(Manifest.permission.SYSTEM_ALERT_WINDOW), explained);
        ((com.permissionx.guolindev.dialog.RationaleDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).peekNextStartedActivityForResult().intent.getAction());

        // Overlays are allowed before the settings result arrives, so the check made on return
        // reports everything granted: "true [SYSTEM_ALERT_WINDOW] []".
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertEquals(List.of("true [" + Manifest.permission.SYSTEM_ALERT_WINDOW + "] []"), answers);
    }
}
