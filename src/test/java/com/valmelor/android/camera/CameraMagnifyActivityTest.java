/*
 * Robolectric tests for CameraMagnifyActivity on CameraStand's back and front cameras, covering
 * permissions, the zoom and brightness bars, the flash and camera-switch buttons, the newest-photo
 * thumbnail, capture with a watermark, frame handling in MagnifyAnalyzer and FocusImageView's
 * focus marker. CameraX opens cameras and saves photos on its own threads, so tests poll with
 * CameraStand.await, which idles the main looper between tries.
 */
package com.valmelor.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.CameraState;
import androidx.camera.core.ImageProxy;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.valmelor.android.camera.view.FocusImageView;
import com.valmelor.android.common.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.shadows.ShadowImageReader;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/**
 * CameraStand's shadows supply the preview surface, the capture session and the still images, and
 * Robolectric's ShadowImageReader is registered so stills go through the reader that the Still
 * shadow extends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = {CameraStand.Display.class, CameraStand.Sensor.class,
        CameraStand.Still.class, ShadowImageReader.class})
public class CameraMagnifyActivityTest {

    // The three permissions the activity asks for; each test grants or denies all of them
    // together.
    private static final String[] PERMISSIONS = {Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CameraStand.install(app);
    }

    @After
    public void tearDown() throws Exception {
        // CameraX keeps its provider in a static; each test gets a fresh camera stand-in
        ProcessCameraProvider.getInstance(app).get().shutdownAsync().get();
    }

    @Test
    public void magnifierDrivesZoomBrightnessFlashSwitchAndBack() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        CameraMagnifyActivity activity = Robolectric.buildActivity(CameraMagnifyActivity.class).setup().get();
        ProcessCameraProvider provider = ProcessCameraProvider.getInstance(app).get();
        CameraInfo back = provider.getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA);
        CameraInfo front = provider.getCameraInfo(CameraSelector.DEFAULT_FRONT_CAMERA);
        CameraStand.await(() -> isOpen(back));
        assertTrue(isOpen(back));
        // onCreate sets 0.5, then the bar's start position (127 of 255) sets its own value
        assertEquals(127 / 255f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        ((SeekBar) activity.findViewById(R.id.linear_zoom)).setProgress(50);
        // Zoom reaches CameraX asynchronously, so wait for a nonzero linear zoom; progress 50 ends
        // as linear zoom 0.5.
        CameraStand.await(() -> back.getZoomState().getValue().getLinearZoom() > 0f);
        assertEquals(0.5f, back.getZoomState().getValue().getLinearZoom(), 0.01f);
        ((SeekBar) activity.findViewById(R.id.light_zoom)).setProgress(51);
        // The brightness bar sets screenBrightness to progress/255: 51/255 = 0.2, and the start
        // position 127 gives about 0.498.
        assertEquals(0.2f, activity.getWindow().getAttributes().screenBrightness, 0.001f);

        ImageButton flash = activity.findViewById(R.id.flash_switch_button);
        // Each click advances the flash mode to open, auto, then stop; icons are compared by
        // constant state, which drawables loaded from the same resource share.
        int[] cycle = {R.drawable.open_flash, R.drawable.auto_flash, R.drawable.stop_flash};
        for (int icon : cycle) {
            flash.performClick();
            assertEquals(app.getDrawable(icon).getConstantState(), flash.getDrawable().getConstantState());
        }

        // Switching binds the front camera, which opens while the back one closes.
        activity.findViewById(R.id.camera_switch_button).performClick();
        CameraStand.await(() -> isOpen(front));
        assertTrue(isOpen(front));
        assertFalse(isOpen(back));

        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPermissionsToastAndCloseAndAreAskedOnce() {
        shadowOf(app).denyPermissions(PERMISSIONS);
        CameraMagnifyActivity first = Robolectric.buildActivity(CameraMagnifyActivity.class).setup().get();
        // The first launch asks for the permissions; request code 10 with every result denied
        // makes it toast and finish.
        assertNotNull(shadowOf(first).getLastRequestedPermission());
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED};
        first.onRequestPermissionsResult(10, PERMISSIONS, denied);
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(first.isFinishing());

        // Clearing the toast record means the next toast assertion sees only one from the second
        // launch.
        ShadowToast.reset();
        CameraMagnifyActivity second = Robolectric.buildActivity(CameraMagnifyActivity.class).setup().get();
        // After the refusal the second launch does not ask again, yet it still toasts and
        // finishes.
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(second.isFinishing());
    }

    @Test
    public void thumbnailShowsNewestPhotoOrPlaceholder() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        CameraMagnifyActivity empty = Robolectric.buildActivity(CameraMagnifyActivity.class).setup().get();
        // With no photos, the thumbnail's Glide model is the camera_ic_photo drawable's resource
        // id.
        assertTrue(CameraStand.shownModel(empty.findViewById(R.id.photo_view_button))
                .contains("model=" + R.drawable.camera_ic_photo + ","));

        File dir = CameraStand.photoDir();
        // Written in the order 1000, 2000, 1500 with modification times of 1, 3 and 2 million ms,
        // so the last file written is not the expected thumbnail.
        CameraStand.jpeg(dir, "1000", 1_000_000L);
        File newest = CameraStand.jpeg(dir, "2000", 3_000_000L);
        CameraStand.jpeg(dir, "1500", 2_000_000L);
        CameraMagnifyActivity activity = Robolectric.buildActivity(CameraMagnifyActivity.class).setup().get();
        assertTrue(CameraStand.shownModel(activity.findViewById(R.id.photo_view_button))
                .contains(newest.getAbsolutePath()));
    }

    @Test
    public void captureSavesAWatermarkedJpegAndShowsItAsTheThumbnail() throws Exception {
        shadowOf(app).grantPermissions(PERMISSIONS);
        CameraMagnifyActivity activity = Robolectric.buildActivity(CameraMagnifyActivity.class).setup().get();
        CameraInfo back = ProcessCameraProvider.getInstance(app).get().getCameraInfo(CameraSelector.DEFAULT_BACK_CAMERA);
        CameraStand.await(() -> isOpen(back));
        View thumbnail = activity.findViewById(R.id.photo_view_button);
        File dir = CameraStand.photoDir();
        activity.findViewById(R.id.camera_capture_button).performClick();
        // Saving and the thumbnail load run on other threads; the thumbnail's model turning into a
        // path under the photo folder shows the save has finished.
        CameraStand.await(() -> CameraStand.shownModel(thumbnail).contains(dir.getPath()));

        File[] photos = dir.listFiles();
        assertEquals(1, photos.length);
        assertTrue(CameraStand.shownModel(thumbnail).contains("model=file://" + photos[0].getPath() + ","));
        // the watermark step decoded CameraX's JPEG and wrote it anew: CameraX's Exif header is gone
        assertFalse(new String(Files.readAllBytes(photos[0].toPath()), StandardCharsets.ISO_8859_1).contains("Exif\0\0"));
        BufferedImage saved = ImageIO.read(photos[0]);
        // The Still shadow draws frame with the image's count as the shot number, and the first
        // capture gets count 1.
        BufferedImage raw = CameraStand.frame(1600, 1200, 1);
        assertEquals(1600, saved.getWidth());
        assertEquals(1200, saved.getHeight());
        for (int x : new int[] {520, 680, 800}) { // the first shot: one mark on the disc
            // In frame(1600, 1200, 1) the disc spans x 400 to 1200 and the single mark x 480 to
            // 560 at y=600, so x=520 samples the mark while 680 and 800 sample the disc; a red
            // tolerance of 8 absorbs JPEG re-encoding.
            assertEquals(raw.getRGB(x, 600) >> 16 & 0xff, saved.getRGB(x, 600) >> 16 & 0xff, 8);
        }
        // the app's name in white at the bottom right, over the dark ground (LEGACY graphics draw no text)
        int marked = 0;
        // A 292 by 22 pixel box near the bottom right corner; the ground's red is 0x20, so pixels
        // with red above 0x80 count as text.
        for (int x = 1300; x < 1592; x++) {
            for (int y = 1170; y < 1192; y++) {
                marked += (saved.getRGB(x, y) >> 16 & 0xff) > 0x80 ? 1 : 0;
            }
        }
        // Under NATIVE graphics the text must mark more than 20 pixels; in any other mode at most
        // 20 may pass the threshold.
        boolean realGraphics = ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE;
        assertEquals(realGraphics, marked > 20);
    }

    @Test
    public void framesNotAnalysedAreClosed() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        CameraMagnifyActivity activity = Robolectric.buildActivity(CameraMagnifyActivity.class).setup().get();
        boolean[] closed = {false};
        // A proxy ImageProxy that only records whether close was called; every method returns
        // null.
        ImageProxy frame = (ImageProxy) Proxy.newProxyInstance(ImageProxy.class.getClassLoader(),
                new Class<?>[] {ImageProxy.class}, (proxy, method, args) -> {
                    if (method.getName().equals("close")) {
                        closed[0] = true;
                    }
                    return null;
                });
        // The analyzer must close the frame it is handed even when it does not analyse it.
        new MagnifyAnalyzer(activity).analyze(frame);
        assertTrue(closed[0]);
    }

    private static boolean isOpen(CameraInfo info) {
        // A camera with no state posted yet counts as not open.
        CameraState state = info.getCameraState().getValue();
        return state != null && state.getType() == CameraState.Type.OPEN;
    }

    @Test
    public void focusViewBuiltInCodeShowsItsImagesThenHides() {
        FrameLayout frame = new FrameLayout(app);
        FocusImageView focus = new FocusImageView(app);
        frame.addView(focus, new FrameLayout.LayoutParams(40, 40));
        focus.setFocusImg(R.drawable.camera_focus_focusing);
        focus.setFocusSucceedImg(R.drawable.camera_focus_succeed);
        focus.setFocusFailedImg(R.drawable.camera_focus_failed);

        // showAt makes the marker visible; after showFailed it must be gone once the main looper
        // has run one second of its clock.
        focus.showAt(new Point(100, 100));
        assertEquals(View.VISIBLE, focus.getVisibility());
        focus.showFailed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, focus.getVisibility());
    }
}
