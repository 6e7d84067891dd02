/*
 * Robolectric tests for AlbumActivity's photo browser over two small JPEG-headed files in the
 * photo folder: horizontal flings move between photos, the delete button removes the shown file,
 * and an empty or emptied folder makes the activity toast and finish. The photo shown is read from
 * the Glide model on the image view.
 */
package com.valmelor.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.valmelor.android.common.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlbumActivityTest {

    private File dir;
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CameraStand.install(app);
        dir = CameraStand.photoDir();
        // newer is written first but gets the later modification time, so creation order does not
        // decide what is shown; older comes first.
        newer = CameraStand.jpeg(dir, "2000", 2_000_000L);
        older = CameraStand.jpeg(dir, "1000", 1_000_000L);
    }

    @Test
    public void albumShowsFlingsAndDeletes() {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertShown(album, older);
        // A leftward swipe from x=600 to x=100 steps to the next photo, and a rightward one steps
        // back.
        fling(album, 600, 100);
        assertShown(album, newer);
        fling(album, 600, 100); // already the last one
        assertShown(album, newer);
        fling(album, 100, 600);
        assertShown(album, older);
        // Back on newer, so the first delete removes newer and leaves older as the only photo.
        fling(album, 600, 100);

        album.findViewById(R.id.delete_btn).performClick();
        assertFalse(newer.exists());
        assertShown(album, older);
        assertFalse(album.isFinishing());

        // Deleting the last photo leaves nothing to show, so the activity toasts and finishes.
        album.findViewById(R.id.delete_btn).performClick();
        assertFalse(older.exists());
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(album.isFinishing());
    }

    @Test
    public void emptyFolderToastsAndCloses() {
        older.delete();
        newer.delete();
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class).setup().get();
        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(album.isFinishing());
    }

    @Test
    public void resumeKeepsTheIndexInsideTheRemainingPhotos() {
        ActivityController<AlbumActivity> controller = Robolectric.buildActivity(AlbumActivity.class).setup();
        AlbumActivity album = controller.get();
        fling(album, 600, 100);
        assertShown(album, newer);
        controller.pause();
        // The shown photo vanishes while paused; on resume the album must show older rather than
        // keep the gone file's index.
        assertTrue(newer.delete());
        controller.resume();
        assertShown(album, older);
    }

    private static void assertShown(AlbumActivity album, File photo) {
        String model = CameraStand.shownModel(album.findViewById(R.id.imageView));
        // The trailing comma makes the path match only as the whole model value, not as the prefix
        // of a longer path.
        assertTrue(model, model.contains("model=" + photo.getAbsolutePath() + ","));
    }

    /** A quick horizontal swipe from x1 to x2, handed to the activity like a touch. */
    private static void fling(AlbumActivity album, float x1, float x2) {
        // All three events share one down time and span 20 ms, so the 500-pixel move reads as a
        // fast fling; each is recycled after the activity handles it.
        long down = SystemClock.uptimeMillis();
        MotionEvent[] events = {
                MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, 300, 0),
                MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, 300, 0),
                MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, x2, 300, 0)};
        for (MotionEvent event : events) {
            album.onTouchEvent(event);
            event.recycle();
        }
    }
}
