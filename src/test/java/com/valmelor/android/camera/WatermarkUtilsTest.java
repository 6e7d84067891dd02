/*
 * Runs WatermarkUtils under Robolectric with a canvas shadow that records where each text draw
 * lands, because the legacy shadow produces no pixels to inspect. One test marks a JPEG on disk
 * and checks that a single label falls in the lower-right quarter and that the file is rewritten.
 * The other tiles a label over a bitmap and checks the draw count and the first position against
 * the same text measurements. Each test clears the shadow's static list before drawing.
 */
package com.valmelor.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;

import com.valmelor.android.camera.utils.WatermarkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = WatermarkUtilsTest.TextCanvas.class)
public class WatermarkUtilsTest {

    /** Robolectric's legacy canvas draws no pixels; this one also notes where text is drawn. */
    @Implements(Canvas.class)
    public static class TextCanvas extends ShadowLegacyCanvas {
        /**
         * Shared by every canvas and every test until cleared, since Robolectric makes a separate
         * shadow for each Canvas.
         */
        static final List<PointF> TEXT = new ArrayList<>();

        @Override
        @Implementation
        protected void drawText(String text, float x, float y, Paint paint) {
            // Calling super keeps the legacy shadow's own record of the draw alongside the
            // position noted here.
            super.drawText(text, x, y, paint);
            TEXT.add(new PointF(x, y));
        }
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedPhotoIsMarkedInItsBottomRightCornerAndRewritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = tmp.newFile("1700000000000");
        // The image is 400 by 300, so x above 200 and y above 150 mean the right and bottom
        // halves.
        ImageIO.write(new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        byte[] before = Files.readAllBytes(photo.toPath());
        TextCanvas.TEXT.clear();

        WatermarkUtils.addWatermark(app, photo.getPath());

        assertEquals(1, TextCanvas.TEXT.size());
        PointF at = TextCanvas.TEXT.get(0);
        assertTrue("x " + at.x, at.x > 200 && at.x < 400);
        assertTrue("y " + at.y, at.y > 150 && at.y < 300);
        // Different bytes show the marked image was written back to the same path.
        assertNotEquals(Arrays.toString(before), Arrays.toString(Files.readAllBytes(photo.toPath())));
    }

    @Test
    public void tiledMarkStartsAtItsComputedPosition() {
        Application app = RuntimeEnvironment.getApplication();
        TextCanvas.TEXT.clear();
        WatermarkUtils.addTiledTextWatermark(app, Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888), "mark", 16, Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(WatermarkUtils.dpToPx(app, 16));
        Rect bounds = new Rect();
        paint.getTextBounds("mark", 0, 4, bounds);
        assertEquals(40, TextCanvas.TEXT.size());
        // The first tile starts at x equal to the measured text width. Its y is (300 + text
        // height) / 2 in integer arithmetic, plus the text size: a height of 12 gives 156 plus the
        // size. A delta of 0 demands the exact value.
        assertEquals(bounds.width(), TextCanvas.TEXT.get(0).x, 0);
        assertEquals((300 + bounds.height()) / 2 + paint.getTextSize(), TextCanvas.TEXT.get(0).y, 0);
    }
}
