package com.valmelor.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.valmelor.android.camera.utils.WatermarkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;


@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkUtilsTest {

    // addWatermark marks each saved photo through this helper (its file decoding needs java.io opened
    // to Robolectric's native graphics, which this build's JVM does not do)
    @Test
    public void textMarkLandsInTheBottomRightCorner() {
        Application app = RuntimeEnvironment.getApplication();
        Bitmap black = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);

        Bitmap marked = WatermarkUtils.addBottomRightTextWatermark(app, black, "KingClean", 16, Color.WHITE, 8, 8);

        assertEquals(400, marked.getWidth());
        assertEquals(300, marked.getHeight());
        assertTrue(brightPixels(marked, 200, 150, 400, 300) > 0);
        assertEquals(0, brightPixels(marked, 0, 0, 200, 300));
        assertEquals(0, brightPixels(marked, 0, 0, 400, 150));
        assertEquals(0, brightPixels(black, 0, 0, 400, 300));
    }

    private static int brightPixels(Bitmap bitmap, int left, int top, int right, int bottom) {
        int count = 0;
        for (int y = top; y < bottom; y++) {
            for (int x = left; x < right; x++) {
                if (Color.red(bitmap.getPixel(x, y)) > 128) {
                    count++;
                }
            }
        }
        return count;
    }
}
