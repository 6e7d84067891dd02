package com.valmelor.android.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.valmelor.android.camera.utils.WatermarkUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkUtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void savedPhotoIsMarkedInItsBottomRightCorner() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File photo = tmp.newFile("photo");
        Bitmap black = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        black.eraseColor(Color.BLACK);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            black.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }

        WatermarkUtils.addWatermark(app, photo.getPath());

        Bitmap marked = BitmapFactory.decodeFile(photo.getPath());
        assertEquals(400, marked.getWidth());
        assertEquals(300, marked.getHeight());
        assertTrue(brightPixels(marked, 200, 150, 400, 300) > 0);
        assertEquals(0, brightPixels(marked, 0, 0, 200, 300));
        assertEquals(0, brightPixels(marked, 0, 0, 400, 150));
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
