/*
 * Static helpers for screen size, screenshots of an activity's window, the status bar height and a
 * check that the screen is interactive and unlocked. Both capture methods enable and build the
 * decor view's drawing cache, crop it to the size given by getScreenWidth and getScreenHeight, and
 * then destroy the cache. The private constructor throws, so the class cannot be instantiated.
 */
package com.valmelor.android.common;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.PowerManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import java.lang.reflect.Field;

/**
 * @see 屏幕相关工具类
 *
 */
public class ScreenUtils {
    private ScreenUtils() {
        throw new UnsupportedOperationException(StringCipher.decrypt(new byte[]{}, new byte[]{}));
    }

    /**
     * @see 获取手机宽度
     * @param context
     * @return 当前屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics dm = new DisplayMetrics();
        // Fills a fresh DisplayMetrics from the default display. getScreenHeight repeats the same
        // lookup and reads heightPixels instead.
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * @see 获取当前屏幕截图，不包含状态栏
     * @param activity
     * @return BitMap
     */
    public static Bitmap captureContent(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The top of the visible display frame is taken as the status bar height. For example,
        // with a 1080x2340 screen and frame.top of 63, the crop starts at y=63 and is 2340-63=2277
        // pixels tall.
        int statusBarHeight = frame.top;

        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // createBitmap throws IllegalArgumentException if the requested region goes past the
        // bounds of the drawing cache bitmap.
        Bitmap bitmap = Bitmap.createBitmap(b1, 0, statusBarHeight, width, height - statusBarHeight);
        view.destroyDrawingCache();
        return bitmap;
    }


    /**
     * @see 获取当前屏幕截图，包含状态栏
     * @param activity
     * @return BitMap
     */
    public static Bitmap captureFullScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap b1 = view.getDrawingCache();

        int width = getScreenWidth(activity);
        int height = getScreenHeight(activity);
        // Crops from the origin at full screen size, so the status bar area is included.
        Bitmap bitmap = Bitmap.createBitmap(b1, 0, 0, width, height);
        view.destroyDrawingCache();
        return bitmap;
    }
    /**
     * @see 获取手机高度
     * @param context
     * @return 当前屏幕高度
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * @see 获取状态栏高度
     * @param context
     * @return statusBarHeight
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        // statusBarHeight starts at -1 and is returned unchanged when any reflective step throws,
        // so -1 means the height could not be found.
        int x = 0, statusBarHeight = -1;
        try {
            // Loads a class by name, creates an instance, reads a public field as an integer
            // resource id, and resolves that id to a pixel dimension.
            c = Class.forName(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            obj = c.newInstance();
            field = c.getField(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * 屏幕是否亮着且未锁屏
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isScreenUnlocked() {

        try {

            // 如果灭屏或者锁屏，都会认为是false
            PowerManager pm = (PowerManager) AppContext.getApplication().getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // isInteractive() needs API 20, which is why the method carries the RequiresApi
            // annotation.
            boolean screenOn = pm.isInteractive();

            KeyguardManager keyguardManager = (KeyguardManager) AppContext.getApplication()
                    .getSystemService(StringCipher.decrypt(new byte[]{}, new byte[]{}));
            // True while the keyguard restricts input, which this method treats as the device
            // being locked.
            boolean locked = keyguardManager.inKeyguardRestrictedInputMode();

            Log.d(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));

            // 如果灭屏或者锁屏
            if (!screenOn || locked) {
                Log.d(StringCipher.decrypt(new byte[]{}, new byte[]{}), StringCipher.decrypt(new byte[]{}, new byte[]{}));
                return false;
            }
        } catch (Exception e) {
            // 出错时视为未锁屏
        }
        // Reached when the screen is on and the keyguard is inactive. It is also reached when a
        // failed service lookup ends in the catch block.
        return true;
    }

}
