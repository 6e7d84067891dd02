/*
 * Tests the two meters. The magnetic meter is reached through AccountMainActivity's voice tab and
 * fed readings from a shadow magnetometer. It shows each axis, the field magnitude, a ring capped
 * at 100 and a colored verdict. A new main screen gets a new meter, while the old meter drops its
 * pending updates. FenbeiFragment is hosted alone in a FragmentActivity and reads a synthetic
 * square wave from ShadowAudioRecord. It asks for the microphone once, hides its tips when access
 * is granted, and shows the level as text, ring progress and needle angle. Its readings come from
 * a background thread named "DecibelMeter", so waitForReading polls the view while idling the main
 * looper, and that thread must end when the screen closes.
 */
package com.ralterix.bc.habit.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.ralterix.bc.habit.utils.SPUtil;
import com.tools.box.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeterScreensTest {

    /**
     * Holds the one screen each test builds so that close can tear it down; a test that destroys
     * the screen itself sets this to null.
     */
    private ActivityController<?> controller;

    @After
    public void close() {
        // Clears the fake microphone so the next test does not start with this test's source.
        ShadowAudioRecord.clearSource();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int color(View root, int id) {
        return ((TextView) root.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void magneticFieldShowsValuesRingAndVerdictAtTheEightyThreshold() {
        Context app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(AccountMainActivity.class).setup();
        AccountMainActivity main = (AccountMainActivity) controller.get();
        // The magnetometer is added before the voice tab is selected, so it already exists when
        // the meter starts listening.
        ShadowSensorManager shadowSensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowSensors.addSensor(magnetometer);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_voice);
        View root = main.findViewById(R.id.circleBar).getRootView();
        int green = ContextCompat.getColor(app, R.color.green);
        int red = ContextCompat.getColor(app, R.color.red);

        // Each reading's labels (3 s), ring and verdict (5 s) follow that reading; X shows y, Y shows x.
        magnetic(shadowSensors, magnetometer, 20, 30, 10);
        // The magnitude is the root of the sum of squares: √(400+900+100) = √1400 ≈ 37.42. That is
        // below the threshold, so the ring reads 37.42% in green.
        assertEquals("37.42 μT", text(root, R.id.zong_Tv));
        assertEquals("30.0 μT", text(root, R.id.X_tv));
        assertEquals("20.0 μT", text(root, R.id.Y_tv));
        assertEquals("10.0 μT", text(root, R.id.Z_tv));
        assertEquals("37.42%", text(root, R.id.processText));
        assertEquals(green, color(root, R.id.processText));
        assertEquals("未探测到可疑金属", text(root, R.id.desText));

        magnetic(shadowSensors, magnetometer, 60, 70, 40);
        // √(3600+4900+1600) = √10100 ≈ 100.50, shown as "100.5". The ring caps at "100%", and both
        // the ring text and the verdict turn red.
        assertEquals("100.5 μT", text(root, R.id.zong_Tv));
        assertEquals("70.0 μT", text(root, R.id.X_tv));
        assertEquals("60.0 μT", text(root, R.id.Y_tv));
        assertEquals("40.0 μT", text(root, R.id.Z_tv));
        assertEquals("100%", text(root, R.id.processText));
        assertEquals(red, color(root, R.id.processText));
        assertEquals("探测到可疑金属", text(root, R.id.desText));
        assertEquals(red, color(root, R.id.desText));
    }

    @Test
    public void aNewMainScreenGetsANewMeterAndTheOldOneStopsItsUpdates() {
        controller = Robolectric.buildActivity(AccountMainActivity.class).setup();
        ShadowSensorManager shadowSensors = shadowOf((SensorManager) controller.get().getSystemService(Context.SENSOR_SERVICE));
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowSensors.addSensor(magnetometer);
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_voice);
        // getInstance returns the meter now shown. After its screen is destroyed, its handler must
        // hold no message 0, so no update is still queued.
        MagneticFieldFragment meter = MagneticFieldFragment.getInstance();
        shadowSensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[] {20, 30, 10}).build());
        controller.pause().stop().destroy();
        assertFalse(meter.getHandler().hasMessages(0));

        controller = Robolectric.buildActivity(AccountMainActivity.class).setup();
        ((BottomNavigationView) controller.get().findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_voice);
        // A second main screen must get a different meter, bound to the new activity rather than
        // the old one.
        assertNotSame(meter, MagneticFieldFragment.getInstance());
        assertSame(controller.get(), MagneticFieldFragment.getInstance().getActivity());
    }

    private static void magnetic(ShadowSensorManager sensors, Sensor magnetometer, float x, float y, float z) {
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(magnetometer).setValues(new float[] {x, y, z}).build());
        // Idling 6 s covers the 3 s and 5 s steps, so every update for this reading has run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    private FenbeiFragment showDecibelMeter() {
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = (FragmentActivity) controller.get();
        FenbeiFragment fragment = new FenbeiFragment();
        // commitNow creates the fragment's view at once, so requireView works right afterwards.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private static void microphone(final int amplitude) {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    // Alternating +amplitude and −amplitude fills exactly the requested samples,
                    // giving a steady level of 20·log10(amplitude) dB.
                    data[offset + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
                }
                return size;
            }
        });
    }

    private static String waitForReading(View root, String reading) throws InterruptedException {
        // Makes up to 100 tries 50 ms apart, about 5 s in all, idling the main looper each time so
        // that readings posted to it reach the views. It returns the last text so that a timeout
        // shows what was actually displayed.
        for (int i = 0; i < 100 && !text(root, R.id.textViewCurrentDbCPB).equals(reading); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return text(root, R.id.textViewCurrentDbCPB);
    }

    private static Set<Thread> meterThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matches threads by name; the caller subtracts those that existed before to find the
            // one its screen started.
            if (thread.getName().equals("DecibelMeter")) {
                threads.add(thread);
            }
        }
        return threads;
    }

    @Test
    public void decibelMeterAsksOnceThenShowsLevelGaugeAndNeedle() throws InterruptedException {
        microphone(100);
        FenbeiFragment fragment = showDecibelMeter();
        View root = fragment.requireView();
        ShadowActivity.PermissionsRequest request = shadowOf(fragment.requireActivity()).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);
        // Asking for the microphone stores true under "audio_permission", and the tips view stays
        // up until the answer arrives.
        assertTrue(SPUtil.getInstance(fragment.requireContext()).getPrefs().getBoolean("audio_permission", false));
        assertEquals(View.VISIBLE, root.findViewById(R.id.premiss_tips_view).getVisibility());

        // The grant is made in the shadow before the result is delivered, so any check made in
        // that callback sees it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        fragment.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, root.findViewById(R.id.premiss_tips_view).getVisibility());
        // Amplitude 100 gives 20·log10(100) = 40 dB, shown as "40Db" with ring progress 40.
        assertEquals("40Db", waitForReading(root, "40Db"));
        assertEquals(40, ((CircleProgressBar) root.findViewById(R.id.my_cpb)).getProgress());
        // The needle angle scales with the level: 40 dB gives 87.6667°, and 80 dB gives twice
        // that, 175.3333°.
        assertEquals(87.6667f, root.findViewById(R.id.imageViewNeedle).getRotation(), 0.001f);

        // Changing the source while the meter runs is enough: amplitude 10000 gives 80 dB without
        // restarting the screen.
        microphone(10000);
        assertEquals("80Db", waitForReading(root, "80Db"));
        assertEquals(175.3333f, root.findViewById(R.id.imageViewNeedle).getRotation(), 0.001f);
    }

    @Test
    public void decibelReadingsReachTheViewsOnTheUiThreadAndStopWithTheScreen() throws InterruptedException {
        microphone(100);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Set<Thread> before = meterThreads();
        FenbeiFragment fragment = showDecibelMeter();
        View root = fragment.requireView();
        // After 500 ms without idling the main looper, the views are still at zero. This shows
        // that readings reach the views only through that looper and never directly from the meter
        // thread.
        Thread.sleep(500);
        assertEquals(0, ((CircleProgressBar) root.findViewById(R.id.my_cpb)).getProgress());
        assertEquals(0f, root.findViewById(R.id.imageViewNeedle).getRotation(), 0f);
        assertEquals("40Db", waitForReading(root, "40Db"));
        assertEquals(40, ((CircleProgressBar) root.findViewById(R.id.my_cpb)).getProgress());

        Set<Thread> started = meterThreads();
        started.removeAll(before);
        // Exactly one new meter thread started for this screen, and it must end within 2 s of the
        // screen being destroyed.
        assertEquals(1, started.size());
        controller.pause().stop().destroy();
        controller = null;
        Thread meter = started.iterator().next();
        meter.join(2000);
        assertFalse(meter.isAlive());
    }

    @Test
    public void deniedMicrophoneLeavesTheTips() {
        FenbeiFragment fragment = showDecibelMeter();
        ShadowActivity.PermissionsRequest request = shadowOf(fragment.requireActivity()).getLastRequestedPermission();
        // A denied answer keeps the tips visible and leaves the level at "0Db".
        fragment.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        View root = fragment.requireView();
        assertEquals(View.VISIBLE, root.findViewById(R.id.premiss_tips_view).getVisibility());
        assertEquals("0Db", text(root, R.id.textViewCurrentDbCPB));
    }
}
