/*
 * Drives the app interactively: main sets Robolectric's system properties and runs this class
 * through JUnitCore, so the run method executes as a single test inside Robolectric's sandbox,
 * with the application already created. run installs device features, launches the first activity,
 * and then turns each line of standard input into a Step. Every step is executed, settled, and
 * followed by a text dump and a PNG of the top screen. The stack of ActivityControllers, top
 * first, is the state shared by command, settle, back handling, dialog lookup and pictures. settle
 * turns launches recorded by the shadow application into new controllers and pops finishing ones,
 * playing the part of the system's activity manager.
 */
package com.syvinor.kingclean.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valmelor.android.camera.CameraStand;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.SensorEventBuilder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

/**
 * The start command's host (start.sh): runs the app under Robolectric as a phone would. Robolectric
 * creates the application from the manifest; the host launches the launcher activity (or the one
 * named by -Dstart=CLASS), then reads typed lines from standard input and after each step prints the
 * screen's visible texts and writes a PNG of it (-Dscreens=DIR, default target/screens).
 *
 * Lines: start CLASS | restart | tap TEXT-OR-ID | type ID TEXT | seek ID PROGRESS | swipe left|right |
 * back | grant | deny | sensor X Y Z | sound AMPLITUDE | wait MS | screen | quit
 * (Not a test of the suite: surefire leaves it out; start.sh runs its main.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {CameraStand.Display.class, CameraStand.Sensor.class, CameraStand.Still.class, ShadowImageReader.class})
public class AppHost {

    // The properties must be in place before JUnitCore starts the Robolectric runner, which reads
    // them when it builds the sandbox. Offline mode makes it take the android-all jar from the
    // directory given below.
    public static void main(String[] args) {
        String repo = System.getProperty("user.home") + "/.m2/repository";
        System.setProperty("robolectric.offline", "true");
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        String arch = System.getProperty("os.arch");
        // The native graphics mode is chosen only on x86-64 hosts, and only when no mode was
        // passed on the command line.
        if ((arch.equals("amd64") || arch.equals("x86_64")) && System.getProperty("robolectric.graphicsMode") == null) {
            System.setProperty("robolectric.graphicsMode", "NATIVE"); // real pixels in the pictures, unless told otherwise
        }
        // The default points at one android-all build under the local Maven repository; an
        // explicit -Drobolectric.dependency.dir overrides it.
        if (System.getProperty("robolectric.dependency.dir") == null) {
            System.setProperty("robolectric.dependency.dir", repo + "/org/robolectric/android-all/15-robolectric-14663667-2");
        }
        // runClasses blocks until run returns, which happens when standard input ends or a quit
        // line arrives. The exit code is 0 only if that single test passed.
        Result result = JUnitCore.runClasses(AppHost.class);
        result.getFailures().forEach(f -> System.out.println("host failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    // Screens are held top first: push adds a launched activity on top, peek returns the shown
    // one, pop removes it, and iteration goes from top to bottom.
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private Application app;
    // show increments this before using it, so pictures are numbered from 1 and the first launch
    // writes screen-01.png.
    private int step;
    // Holds the toast text already printed, so a toast is reported once even while ShadowToast
    // keeps returning it.
    private String lastToast;
    // The field is static and volatile because the app's recording thread reads it while command
    // sets it on the host thread. A value of 0 means silence.
    private static volatile int amplitude = 0;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The application's sensor manager gets its magnetometer before any app code can ask for
        // one.
        magnetometer(app);
        CameraStand.install(app); // a phone's back and front cameras, mounted storage
        // Every AudioRecord gets its own source, which produces a 440 Hz sine at 8000 samples per
        // second with the current amplitude as its peak; t keeps running across reads, so the wave
        // has no jumps. Example: with amplitude 1000 and t=5, the angle is 2π·440·5/8000 ≈ 1.728
        // rad and its sine is ≈ 0.988, so the sample is 987.
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            private long t;

            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i < size; i++) {
                    data[offset + i] = (short) (amplitude * Math.sin(2 * Math.PI * 440 * (t++) / 8000.0));
                }
                // The full size is always reported as read, so a blocking reader never waits.
                return size;
            }
        });
        // -Dstart names an activity class; when it is empty, the manifest's launcher intent is
        // used.
        String start = System.getProperty("start", "");
        // The first launch goes through run like every input line, so it is also settled and
        // printed as screen 1.
        run(() -> launch(start.isEmpty() ? launcher() : new Intent().setClassName(app, start)));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            // Blank lines and lines starting with # produce no step and no screen.
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.equals("quit")) break;
            System.out.println("> " + line);
            // The line is split into at most three parts: the command, the first argument, and the
            // rest kept whole with its spaces. For example, "type name hello world" gives [type,
            // name, hello world].
            String[] w = line.split("\\s+", 3);
            final String[] words = w;
            run(() -> command(words));
        }
    }

    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    private void command(String[] w) throws Exception {
        // A missing argument, for example "start" on its own, throws
        // ArrayIndexOutOfBoundsException; run reports it as a stopped step and still shows the
        // screen.
        switch (w[0]) {
            case "start":
                launch(new Intent().setClassName(app, w[1]));
                break;
            case "restart":
                while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
                launch(launcher());
                break;
            case "tap":
                // Everything after the command is the key, so text containing spaces can be
                // tapped: "tap Allow all" looks for "Allow all".
                View v = find(rest(w, 1));
                if (v == null) throw new IllegalArgumentException("nothing shown as " + rest(w, 1));
                tap(v);
                break;
            case "type":
                ((EditText) find(w[1])).setText(w.length > 2 ? w[2] : "");
                break;
            case "seek":
                // The private method is called by reflection with fromUser true and animate false.
                // A seek bar's listener therefore sees the change as made by the user, and the bar
                // jumps to the value without animating.
                Method set = ProgressBar.class.getDeclaredMethod("setProgressInternal", int.class, boolean.class, boolean.class);
                set.setAccessible(true);
                set.invoke(find(w[1]), Integer.parseInt(w[2]), true, false);
                break;
            case "swipe":
                if (w.length < 2 || !w[1].matches("left|right")) throw new IllegalArgumentException("swipe left or swipe right");
                swipe(w[1].equals("left"));
                break;
            case "back":
                // A showing dialog of the top screen takes the back press first, as on a phone;
                // otherwise the top activity handles it, and settle later pops the screen if it
                // finished.
                Dialog dialog = topDialog();
                if (dialog != null) dialog.onBackPressed();
                else if (!stack.isEmpty()) stack.peek().get().onBackPressed();
                break;
            case "grant":
            case "deny":
                answerPermissions(w[0].equals("grant"));
                break;
            case "sensor": {
                // The three numbers can span the second and third parts, so they are joined and
                // split again: "sensor 1 2 3" gives w = [sensor, 1, "2 3"] and the values 1, 2 and
                // 3.
                String[] v3 = (w[1] + " " + (w.length > 2 ? w[2] : "")).trim().split("\\s+");
                float[] values = {Float.parseFloat(v3[0]), Float.parseFloat(v3[1]), Float.parseFloat(v3[2])};
                // Each context may hand out its own SensorManager, so the event is sent to the
                // application's manager and to every stacked activity's manager; magnetometer
                // first makes sure each one has the sensor.
                List<Context> contexts = new ArrayList<>();
                contexts.add(app);
                for (ActivityController<? extends Activity> c : stack) contexts.add(c.get());
                for (Context context : contexts) {
                    SensorManager sm = magnetometer(context);
                    shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                            .setSensor(sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)).setValues(values)
                            .setTimestamp(System.nanoTime()).build());
                }
                break;
            }
            case "sound":
                // The new amplitude applies to samples read from now on, and one second of idling
                // gives the app's readers time to react before the screen is shown.
                amplitude = Integer.parseInt(w[1]);
                idle(Duration.ofMillis(1000));
                break;
            case "wait":
                idle(Duration.ofMillis(Long.parseLong(w[1])));
                break;
            case "screen":
                // This does nothing by itself, because run shows the screen after every line.
                break;
            default:
                // An unknown command is only reported; run still settles and shows the screen.
                System.out.println("unknown line: " + w[0]);
        }
    }

    /** A finger's tap: the view's click; in a list or grid item, the item's click; else its parent's click. */
    private static void tap(View v) {
        // performClick returns true only when a click listener ran; otherwise the tap looks for an
        // enclosing list item.
        if (v.performClick()) return;
        // The walk starts at v itself, so the item found is the ancestor that is a direct child of
        // the AdapterView, which is what getPositionForView expects.
        for (View item = v; item.getParent() instanceof View; item = (View) item.getParent()) {
            if (item.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        // With no listener and no list, a click on the direct parent is the last attempt, and its
        // result is ignored.
        if (v.getParent() instanceof View) ((View) v.getParent()).performClick();
    }

    private static String rest(String[] w, int from) {
        // Example: rest([tap, OK, now], 1) gives "OK now".
        return String.join(" ", Arrays.asList(w).subList(from, w.length));
    }

    private interface Step {
        void run() throws Exception;
    }

    /** One step: run it, let the app settle, start what it launched, then show the screen. */
    private void run(Step s) {
        // Any Throwable is caught, including errors thrown by looper tasks, so one failing line
        // does not end the session.
        try {
            s.run();
            settle();
        } catch (Throwable t) {
            Throwable c = t;
            while (c.getCause() != null && c.getCause() != c) c = c.getCause();
            System.out.println("app stopped: " + t + (c != t ? " (cause: " + c + ")" : ""));
            int shown = 0;
            for (StackTraceElement e : c.getStackTrace()) {
                if (shown < 6 && !e.getClassName().startsWith("org.robolectric") && !e.getClassName().startsWith("java")) {
                    System.out.println("    at " + e);
                    shown++;
                }
            }
            try {
                // settle is tried again so that launches or finishes recorded before the failure
                // still take effect; a second failure is dropped.
                settle();
            } catch (Throwable ignored) {
                // the screen is shown as it is
            }
        }
        show();
    }

    /** A quick horizontal fling across the middle of the shown screen, to the left or the right. */
    private void swipe(boolean left) {
        // This needs a shown activity: with an empty stack, peek returns null and the step fails
        // inside run.
        Activity a = stack.peek().get();
        View decor = a.getWindow().getDecorView();
        // A left swipe runs from 80% to 20% of the width and a right swipe the reverse, both at
        // half the height. On a screen 1080 pixels wide, a left swipe runs from x 864 to x 216.
        float from = decor.getWidth() * (left ? 0.8f : 0.2f), to = decor.getWidth() * (left ? 0.2f : 0.8f), y = decor.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // The events are 10 ms apart and the move sits at the midpoint: for i=1, x = from +
            // (to − from)/2, which is 540 in the example above.
            MotionEvent e = MotionEvent.obtain(down, down + 10 * i, actions[i], from + (to - from) * i / 2, y, 0);
            a.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    private void launch(Intent intent) throws Exception {
        // Only explicit intents can be launched here, because the component must be set; settle
        // skips intents without one before calling this.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        // The magnetometer is added before setup, so an activity that looks up the sensor in
        // onCreate finds it.
        magnetometer(c.get());
        // The controller is pushed before setup, so if setup throws, the half-created screen is
        // still on the stack and is shown.
        stack.push(c);
        c.setup();
    }

    /** A phone's magnetometer, in the sensor manager that this context hands out. */
    private static SensorManager magnetometer(Context context) {
        SensorManager sm = (SensorManager) context.getSystemService(Application.SENSOR_SERVICE);
        // The sensor is added only once per manager, so calling this for every sensor line
        // registers no duplicates.
        if (sm.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
            shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));
        }
        return sm;
    }

    private void settle() throws Exception {
        // There are up to 20 rounds of 50 ms. Each round starts recorded launches and pops
        // finishing screens, and the loop ends early once a round changes nothing.
        for (int round = 0; round < 20; round++) {
            idle(Duration.ofMillis(50));
            boolean changed = false;
            // Launches are read from the application's shadow. An intent with no component cannot
            // be built into a screen here, so it is only printed.
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null) {
                    System.out.println("(intent with no screen here: " + next + ")");
                    continue;
                }
                // The covered screen is only paused, not stopped, and it is resumed when the
                // screen above it finishes.
                if (!stack.isEmpty()) stack.peek().pause();
                launch(next);
                changed = true;
            }
            // Popping repeats because the screen underneath may be finishing too.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                stack.pop().pause().stop().destroy();
                if (!stack.isEmpty()) stack.peek().resume();
                changed = true;
            }
            if (!changed) break;
        }
        // the app's own threads (CameraX, the sensor stand-in) post back in real time: wait until
        // the main thread has had nothing new for half a second (three seconds at most)
        long quietSince = System.currentTimeMillis(), end = quietSince + 3000;
        while (System.currentTimeMillis() - quietSince < 500 && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            // Whenever new work is found, it is run and the quiet period starts again; the
            // three-second cap stops a steadily posting thread from blocking forever.
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).idle();
                quietSince = System.currentTimeMillis();
            }
        }
    }

    private void idle(Duration d) throws InterruptedException {
        // Real sleep and looper time advance together in slices of 50 ms. For example, 120 ms
        // gives slices of 50, 50 and 20.
        long end = d.toMillis();
        for (long t = 0; t < end; t += 50) {
            Thread.sleep(Math.min(50, end - t)); // as much real time passes
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(50, end - t)));
        }
        // A final idle runs any tasks that are due now, including those posted during the last
        // slice.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answerPermissions(boolean grant) {
        Activity a = stack.peek().get();
        ShadowActivity.PermissionsRequest req = openPrompt(a);
        // openPrompt returns null for a request that was already answered, so a second grant
        // without a new request fails here.
        if (req == null) throw new IllegalStateException("no permission prompt");
        answered = req;
        int[] results = new int[req.requestedPermissions.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting also records the permissions in the shadow application, so later permission
        // checks see them; a deny changes nothing there.
        if (grant) shadowOf(app).grantPermissions(req.requestedPermissions);
        // The results go straight to the activity with the request's own code and one result per
        // requested permission.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, results);
    }

    // The request answered last is compared by reference, because the shadow keeps returning the
    // latest request until a new one is made.
    private ShadowActivity.PermissionsRequest answered;

    private ShadowActivity.PermissionsRequest openPrompt(Activity a) {
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        return req == answered ? null : req;
    }

    /** The last shown dialog of the top activity: dialogs of covered screens stay behind it. */
    private Dialog topDialog() {
        if (stack.isEmpty()) return null;
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // The scan goes newest first, and a dialog counts only if it is still showing and its
        // context unwraps to the top activity.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && owner(shown.get(i).getContext()) == stack.peek().get()) return shown.get(i);
        }
        return null;
    }

    private static Activity owner(Context context) {
        // A dialog's context may wrap the activity, so base contexts are unwrapped until an
        // Activity or a plain context is reached; the result is null if no Activity is found.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        // The dialog's decor view comes first, so find and texts look at the dialog before the
        // screen under it.
        Dialog d = topDialog();
        if (d != null) roots.add(d.getWindow().getDecorView());
        if (!stack.isEmpty()) roots.add(stack.peek().get().getWindow().getDecorView());
        return roots;
    }

    private View find(String key) {
        // getIdentifier returns 0 when the key is not an id name in the app's package; only text
        // matching is tried then.
        int id = app.getResources().getIdentifier(key, "id", app.getPackageName());
        for (View root : roots()) {
            View v = id != 0 ? root.findViewById(id) : null;
            // An id match counts only if the view is shown; otherwise text matching runs in the
            // same root before the next root is tried.
            if (v != null && v.isShown()) return v;
            v = byText(root, key);
            if (v != null) return v;
        }
        return null;
    }

    private static View byText(View v, String text) {
        // A view that is not shown ends the search in its branch, children included.
        if (!v.isShown()) return null;
        // Text must match exactly, including case, and the first match in depth-first order wins;
        // content descriptions count as text too.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v.getContentDescription() != null && text.contentEquals(v.getContentDescription())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = byText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show() {
        step++;
        // With no screen left, only this line is printed and no picture is written.
        if (stack.isEmpty()) {
            System.out.println("[screen " + step + "] (no activity: the app is closed)");
            return;
        }
        Activity a = stack.peek().get();
        System.out.println("[screen " + step + "] " + a.getClass().getName() + (a.isFinishing() ? " (finishing)" : ""));
        ShadowActivity.PermissionsRequest prompt = openPrompt(a);
        if (prompt != null) {
            System.out.println("  permission prompt: " + Arrays.toString(prompt.requestedPermissions));
        }
        for (View root : roots()) texts(root, "  ");
        String toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the last one printed, so the same
        // text shown twice in a row appears once.
        if (toast != null && !toast.equals(lastToast)) System.out.println("  toast: " + toast);
        lastToast = toast;
        png(a);
    }

    private void texts(View v, String indent) {
        if (!v.isShown()) return;
        // Views with an id of 0 or below have no name to look up.
        String id = v.getId() > 0 ? idName(v.getId()) : null;
        // Each shown non-empty TextView gets one line, and each ProgressBar gets its value over
        // its maximum, for example "#volume progress 30/100".
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            System.out.println(indent + (id != null ? "#" + id + " " : "") + ((TextView) v).getText());
        } else if (v instanceof ProgressBar) {
            System.out.println(indent + (id != null ? "#" + id + " " : "") + "progress " + ((ProgressBar) v).getProgress() + "/" + ((ProgressBar) v).getMax());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), indent);
        }
    }

    private String idName(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void png(Activity a) {
        try {
            View decor = a.getWindow().getDecorView();
            // A size of at least 1 keeps createBitmap from failing on a screen that is not laid
            // out yet.
            int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
            Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(b);
            canvas.drawColor(Color.WHITE);
            decor.draw(canvas);
            Dialog d = topDialog();
            if (d != null) {
                View dv = d.getWindow().getDecorView();
                // A black layer at alpha 120 of 255 dims the screen, then the dialog is drawn
                // centred on it, or pinned to the top left if it is larger than the screen.
                canvas.drawARGB(120, 0, 0, 0);
                canvas.save();
                canvas.translate(Math.max(0, (w - dv.getWidth()) / 2f), Math.max(0, (h - dv.getHeight()) / 2f));
                dv.draw(canvas);
                canvas.restore();
            }
            File dir = new File(System.getProperty("screens", "target/screens"));
            dir.mkdirs();
            // Files are named by step number with two digits, so step 3 writes screen-03.png, and
            // a later session overwrites the files with the same numbers.
            File f = new File(dir, String.format("screen-%02d.png", step));
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("  (picture: " + f.getPath() + ")");
        } catch (Exception e) {
            // A failed picture is only reported, and the step still counts.
            System.out.println("  (no picture: " + e + ")");
        }
    }
}
