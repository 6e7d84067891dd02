/*
 * Decodes a saved photo, stamps the app's label as text in its bottom-right corner and writes it
 * back as JPEG. It also provides helpers that place an overlay bitmap or text at a corner, the
 * center or in a diagonal run, plus gallery helpers that add MediaStore records, copy a file into
 * DCIM or save a bitmap through the content resolver. Margins and text sizes are given in dp and
 * turned into pixels by dpToPx before any position is computed. Bitmap overlays are drawn onto a
 * new ARGB_8888 bitmap, and text is drawn onto a mutable copy, so the input bitmaps are not drawn
 * on.
 */
package com.valmelor.android.camera.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.valmelor.android.common.ByteStringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WatermarkUtils {

    /** Marks the saved photo at path with the app's name in its bottom-right corner and writes it back. */
    public static void addWatermark(Context context, String path) {
        // decodeFile gives null for a missing or undecodable file, and the method then returns
        // without touching it.
        Bitmap photo = BitmapFactory.decodeFile(path);
        if (photo == null) {
            return;
        }
        // The mark is the application label as the package manager loads it, turned into a String.
        String mark = String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
        // 16 dp white text with 8 dp margins from the right and bottom edges; the result is a new
        // copy, so photo itself stays unmarked.
        Bitmap marked = addBottomRightTextWatermark(context, photo, mark, 16, Color.WHITE, 8, 8);
        // Opening a FileOutputStream on path truncates the original, which is then replaced by the
        // marked image at JPEG quality 95; an IOException is only printed.
        try (OutputStream out = new FileOutputStream(path)) {
            marked.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (java.io.IOException e) {
            e.printStackTrace();
        }
    }

    //把两个位图覆盖合成为一个位图，以底层位图的长宽为基准
    private static Bitmap drawOverlayAt(Bitmap bitmap, Bitmap overlayBitmap, int x, int y) {
        // The result has the base bitmap's size, so overlay pixels past its edges, or at negative
        // x/y, are clipped by the canvas; a null base gives null.
        Bitmap newbmp = null;
        if (bitmap == null) {
            return newbmp;
        }

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        // The new bitmap is always ARGB_8888, whatever the base's config.
        newbmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbmp);

        // draw src into
        canvas.drawBitmap(bitmap, 0, 0, null);
        // draw watermark into
        canvas.drawBitmap(overlayBitmap, x, y, null);
        // save all clip
        canvas.save();
        // store
        canvas.restore();

        return newbmp;

    }

    public static Bitmap addTopLeftWatermark(Context context, Bitmap bitmap, Bitmap overlayBitmap, int x, int y) {
        // Margins are dp; at density 2.0 an 8 dp margin becomes (int)(16 + 0.5) = 16 px.
        x = dpToPx(context, x);
        y = dpToPx(context, y);
        return drawOverlayAt(bitmap, overlayBitmap, x, y);
    }

    public static Bitmap addTopRightWatermark(Context context, Bitmap bitmap, Bitmap overlayBitmap, int x, int y) {
        x = dpToPx(context, x);
        y = dpToPx(context, y);

        // The left edge is placed so the overlay ends x px short of the right edge: base 1000
        // wide, overlay 200, x 16 gives 784. A negative result pushes the overlay off the left
        // side.
        int leftMargin = bitmap.getWidth() - overlayBitmap.getWidth() - x;
        return drawOverlayAt(bitmap, overlayBitmap, leftMargin, y);
    }

    public static Bitmap addBottomLeftWatermark(Context context, Bitmap bitmap, Bitmap overlayBitmap, int x, int y) {
        x = dpToPx(context, x);
        y = dpToPx(context, y);

        // Same as the right-hand case but vertically: base 800 high, overlay 100, y 16 gives a top
        // of 684.
        int topMargin = bitmap.getHeight() - overlayBitmap.getHeight() - y;
        return drawOverlayAt(bitmap, overlayBitmap, x, topMargin);
    }

    public static Bitmap addBottomRightWatermark(Context context, Bitmap bitmap, Bitmap overlayBitmap, int x, int y) {
        x = dpToPx(context, x);
        y = dpToPx(context, y);

        int leftMargin = bitmap.getWidth() - overlayBitmap.getWidth() - x;
        int topMargin = bitmap.getHeight() - overlayBitmap.getHeight() - y;
        return drawOverlayAt(bitmap, overlayBitmap, leftMargin, topMargin);
    }

    public static Bitmap addCenterOverlay(Bitmap bitmap, Bitmap overlayBitmap) {
        // Integer division floors odd differences: (1001 - 200) / 2 = 400.
        int leftMargin = (bitmap.getWidth() - overlayBitmap.getWidth()) / 2;
        int topMargin = (bitmap.getHeight() - overlayBitmap.getHeight()) / 2;
        return drawOverlayAt(bitmap, overlayBitmap, leftMargin, topMargin);
    }

    private static Bitmap drawTextAt(Context context,
                                     Bitmap bitmap, String text, Paint paint, Rect bound, int x, int y) {
        // getConfig returns null when the config is unknown, and copy needs a real config, so
        // ARGB_8888 is used then.
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        // These settings change the caller's Paint object; the -1 skew slants the glyphs strongly
        // to the right.
        paint.setDither(true);
        paint.setTextSkewX(-1.0f);
        paint.setFilterBitmap(true);
        // copy(..., true) yields a mutable bitmap that a Canvas can draw on, leaving the source
        // unchanged.
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        // drawText treats y as the text baseline, so each caller computes a baseline, not a top
        // edge.
        canvas.drawText(text, x, y, paint);
        return bitmap;
    }

    // draws the text 40 times from (x, y), stepping diagonally by the text bounds
    private static Bitmap drawTiledText(Context context,
                                     Bitmap bitmap, String text, Paint paint, Rect bound, int x, int y) {
        Bitmap.Config bitmapConfig = bitmap.getConfig();
        // set default bitmap config if none
        if (bitmapConfig == null) {
            bitmapConfig = Bitmap.Config.ARGB_8888;
        }

        paint.setDither(true);
        paint.setTextSkewX(-1.0f);
        paint.setFilterBitmap(true);
        bitmap = bitmap.copy(bitmapConfig, true);
        Canvas canvas = new Canvas(bitmap);
        // Each step moves right by the text width and down by its height, so the 40 copies run
        // diagonally toward the bottom right. Copies past the bitmap are clipped.
        int posX = x;
        int posY = y;
        for (int i = 0; i < 40; i++) {
            // Adding the text size puts the first baseline one text height below y: size 40 px, y
            // 500 gives 540, then 570, 600… for a 30 px bounds height.
            canvas.drawText(text, posX, posY + paint.getTextSize(), paint);
            posX += bound.width();
            posY += bound.height();

        }
        return bitmap;
    }


    public static Bitmap addTopRightTextWatermark(Context context,
                                                  Bitmap src, String watermark, int textSize, int color, int x, int y) {
        x = dpToPx(context, x);
        y = dpToPx(context, y);

        int w = src.getWidth();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dpToPx(context, textSize);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(watermark, 0, watermark.length(), bounds);

        // The baseline is moved down by the text height so the glyph tops sit about y px below the
        // top edge: y 16, height 30 gives a baseline of 46.
        y = y + bounds.height();
        // w 1080, text width 300, margin 24 gives x = 756, so the text ends 24 px from the right
        // edge.
        x = w - bounds.width() - x;
        return drawTextAt(context, src, watermark, paint, bounds, x, y);
    }

    public static Bitmap addBottomLeftTextWatermark(Context context,
                                                    Bitmap src, String watermark, int textSize, int color, int x, int y) {
        x = dpToPx(context, x);
        y = dpToPx(context, y);

        int h = src.getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dpToPx(context, textSize);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(watermark, 0, watermark.length(), bounds);

        // The baseline sits y px above the bottom edge, so descenders reach into that margin.
        y = h - y;

        return drawTextAt(context, src, watermark, paint, bounds, x, y);
    }

    public static Bitmap addBottomRightTextWatermark(Context context,
                                                     Bitmap src, String watermark, int textSize, int color, int x, int y) {
        x = dpToPx(context, x);
        y = dpToPx(context, y);

        int w = src.getWidth();
        int h = src.getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dpToPx(context, textSize);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(watermark, 0, watermark.length(), bounds);

        // At density 3 an 8 dp margin is 24 px; w 1080 and text width 300 give x = 756, and h 1920
        // gives a baseline of 1896.
        x = w - bounds.width() - x;
        y = h - y;

        return drawTextAt(context, src, watermark, paint, bounds, x, y);
    }

    public static Bitmap addTopLeftTextWatermark(Context context,
                                                 Bitmap src, String watermark, int textSize, int color, int x, int y) {
        x = dpToPx(context, x);
        y = dpToPx(context, y);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dpToPx(context, textSize);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(watermark, 0, watermark.length(), bounds);

        // As in the top-right case, the baseline is moved down by the text height so the text's
        // top edge lands near y.
        y = y + bounds.height();

        return drawTextAt(context, src, watermark, paint, bounds, x, y);
    }

    public static Bitmap addCenteredTextWatermark(Context context,
                                                  Bitmap src, String watermark, int textSize, int color) {
        int w = src.getWidth();
        int h = src.getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        textSize = dpToPx(context, textSize);
        paint.setTextSize(textSize);
        Rect bounds = new Rect();
        paint.getTextBounds(watermark, 0, watermark.length(), bounds);

        // The text box is centered: w 1000, width 300 gives x = 350. A baseline of (h + height) /
        // 2, e.g. (1000 + 40) / 2 = 520, puts its top near 480.
        int x = (w - bounds.width()) / 2;
        int y = (h + bounds.height()) / 2;

        return drawTextAt(context, src, watermark, paint, bounds, x, y);
    }

    public static Bitmap addTiledTextWatermark(Context context,
                                                  Bitmap src, String watermark, int textSize, int color) {
        int h = src.getHeight();

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(dpToPx(context, textSize));
        Rect bounds = new Rect();
        paint.getTextBounds(watermark, 0, watermark.length(), bounds);

        // The run starts one text width from the left at the vertical middle and then steps down
        // and right, so it covers only the lower right half.
        int x = bounds.width();
        int y = (h + bounds.height()) / 2;

        return drawTiledText(context, src, watermark, paint, bounds, x, y);
    }

    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values half up: 5 dp at density 1.5 is
        // 7.5 + 0.5 = 8 px.
        return (int) (dp * scale + 0.5f);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, double newWidth, double newHeight) {
        // A zero target size or a null bitmap returns the input as it is, with no copy.
        if (newWidth == 0 || newHeight == 0 || bitmap == null) {
            return bitmap;
        }

        int originWidth = bitmap.getWidth();
        int originHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so aspect ratio is not kept: 400x300 to 200x200 uses
        // factors 0.5 and about 0.667.
        matrix.postScale((float)(newWidth/originWidth), (float)(newHeight/originHeight));
        return Bitmap.createBitmap(bitmap, 0, 0, originWidth, originHeight, matrix, true);
    }

    @SuppressWarnings("deprecation")
    public static void insertVideoToGallery(Context context, File videoFile) {
        ContentResolver resolver = context.getContentResolver();
        // Save the name and description of a video in a ContentValues map.
        ContentValues values = WatermarkUtils.buildVideoContentValues(context, videoFile, System.currentTimeMillis());

        // Add a new record (identified by uri) without the video, but with the values just set.
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

        // The broadcast uses a decoded action string and carries the uri that insert returned as
        // its data.
        context.sendBroadcast(new Intent(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), uri));
    }

    @SuppressWarnings("deprecation")
    public static ContentValues buildVideoContentValues(Context context, File videoFile, long time) {
        // Every key, and one value, is decoded at run time: the file name is stored twice, the
        // time three times, then the absolute path and the size in bytes. File.length gives 0 for
        // a missing file.
        ContentValues values = new ContentValues();
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), videoFile.getName());
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), videoFile.getName());
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), time);
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), time);
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), time);
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), videoFile.getAbsolutePath());
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), videoFile.length());
        return values;
    }

    /**
     * 向系统图库中插入图片
     *
     * @param filePath 本地图片路径
     */
    public static void insertImageToGallery(Context context, String filePath) {
        //保存图片

        ContentValues values = new ContentValues();
        ContentResolver resolver = context.getContentResolver();
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), filePath);
        // The name is the text after the last decoded separator; if none is found, lastIndexOf
        // gives -1 and the whole path is kept.
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), filePath.substring(filePath.lastIndexOf(ByteStringDecoder.decode(new byte[]{}, new byte[]{})) + 1));
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), System.currentTimeMillis());
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
        // The record only points at the existing file path, and the returned uri is not used.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 复制图片到相册路径
     */
    public static String copyToDcim(Context context, String srcPath) {
        //目的目录
        String dcimPath = Environment.getExternalStorageDirectory().getPath()
                + File.separator + Environment.DIRECTORY_DCIM + ByteStringDecoder.decode(new byte[]{}, new byte[]{});
        try {

            // When the target directory can't be created, the caller gets "" instead of a path.
            File dcimDirFile = new File(dcimPath);
            if (!dcimDirFile.exists()) {
                if (!dcimDirFile.mkdirs()) {
                    return "";
                }
            }
            //源文件
            File srcPictureFile = new File(srcPath);
            FileInputStream inputStream = new FileInputStream(srcPictureFile);
            // A millisecond timestamp is put before the source name, so copying the same file
            // twice makes two files, such as <millis>photo.jpg.
            String dcimPictureFileName = dcimPath + File.separator + System.currentTimeMillis() + srcPictureFile.getName();
            FileOutputStream outputStream = new FileOutputStream(dcimPictureFileName);
            // The copy goes through a 1 KB buffer until read returns -1 at end of file.
            byte[] b = new byte[1024];
            int n;
            while ((n = inputStream.read(b)) != -1) {
                outputStream.write(b, 0, n);
            }
            inputStream.close();
            outputStream.flush();
            outputStream.close();

            return dcimPictureFileName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static boolean saveBitmapToGallery(Context context, Bitmap image) {

        // The display name is the current time in milliseconds, so saves made in the same
        // millisecond share a name.
        String imageName = "" + System.currentTimeMillis();
        String imageDir = Environment.DIRECTORY_DCIM + File.separator + ByteStringDecoder.decode(new byte[]{}, new byte[]{});

        ContentValues values = new ContentValues();
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), imageName);
        values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), ByteStringDecoder.decode(new byte[]{}, new byte[]{}));

        // The record is created first; the image bytes are then written to the stream that the
        // resolver opens for its uri.
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri == null) return false;
        OutputStream outputStream = null;
        try {
            // openOutputStream can throw FileNotFoundException or return null, and either case
            // ends with false.
            outputStream = context.getContentResolver().openOutputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
        if (outputStream == null) {
            return false;
        }
        // try-with-resources closes the resolver stream after the JPEG is written at quality 100.
        try (OutputStream out = outputStream) {
            image.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // From Android Q on, a decoded key is set to false and the record is updated; the values
        // still hold the earlier name entries, so those are written again too. Older versions
        // instead send a broadcast with a decoded action and the record's uri.
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.Q){
            values.put(ByteStringDecoder.decode(new byte[]{}, new byte[]{}), false);
            context.getContentResolver().update(uri, values, null, null);
        }else{
            Intent intent = new Intent(ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(uri);
            context.sendBroadcast(intent);
        }



        return true;

    }
}
