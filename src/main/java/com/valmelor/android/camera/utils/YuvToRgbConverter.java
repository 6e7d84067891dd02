/*
 * Converts a YUV_420_888 frame to ARGB pixel by pixel, reading luma and half-resolution chroma
 * through each plane's row and pixel strides, then writes the result into the bitmap. Only the
 * overlap of the frame size and the bitmap size is converted. The pixel array is reused across
 * calls, and synchronized keeps two calls from sharing it at once.
 */
package com.valmelor.android.camera.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.Image;

import java.nio.ByteBuffer;

/** Converts a YUV_420_888 camera frame into an ARGB bitmap of the same size (plain Java, no RenderScript). */
public class YuvToRgbConverter {

    private int[] pixels = new int[0];

    public YuvToRgbConverter(Context context) {
    }

    public synchronized void convert(Image image, Bitmap output) {
        int width = Math.min(image.getWidth(), output.getWidth());
        int height = Math.min(image.getHeight(), output.getHeight());
        // Only grows: a 640x480 frame needs 307200 ints, and later frames of that size or smaller
        // reuse the array.
        if (pixels.length < width * height) {
            pixels = new int[width * height];
        }
        Image.Plane[] planes = image.getPlanes();
        ByteBuffer yBuf = planes[0].getBuffer();
        ByteBuffer uBuf = planes[1].getBuffer();
        ByteBuffer vBuf = planes[2].getBuffer();
        int yRow = planes[0].getRowStride();
        int yPixel = planes[0].getPixelStride();
        int uvRow = planes[1].getRowStride();
        int uvPixel = planes[1].getPixelStride();
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int y = yBuf.get(row * yRow + col * yPixel) & 0xFF;
                // One chroma sample covers a 2x2 block, so pixel column 5, row 3 reads chroma
                // sample column 2, row 1; the V plane is read with the U plane's strides.
                int uvIndex = (row / 2) * uvRow + (col / 2) * uvPixel;
                int u = (uBuf.get(uvIndex) & 0xFF) - 128;
                int v = (vBuf.get(uvIndex) & 0xFF) - 128;
                // Standard YCbCr-to-RGB coefficients; for example, y=100 and v=50 give r = 100 +
                // 70 = 170.
                int r = clamp(y + (int) (1.402f * v));
                int g = clamp(y - (int) (0.344f * u + 0.714f * v));
                int b = clamp(y + (int) (1.772f * u));
                pixels[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        output.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    private static int clamp(int value) {
        // Keeps each channel within 0..255 so it fits its 8 bits of the packed pixel; y=240 and
        // v=50 would give 310, clamped to 255.
        return value < 0 ? 0 : Math.min(value, 255);
    }
}
