/*
 * Measures the screen and sizes views for an Android activity: pixel/dp conversion, real display
 * size, status bar height, and a combined check for notched or cutout screens. getScreenHeightDp
 * ties these together. It first switches the window to immersive mode, reads the real pixel
 * height, and subtracts the status bar only when hasNonStandardScreen reports a non-standard
 * screen. That check chains a platform DisplayCutout query with several reflective and
 * package-manager probes whose class, method and feature names are decoded at run time. Any probe
 * that fails counts as false.
 */
package com.valmelor.android.wifimaster.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valmelor.android.base_api_keep.DecodeHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 屏幕尺寸计算工具类
 */
public class ScreenUtils {
    public static final int flagEight = 8;
    /**
     * flagThirtyTwo is the int argument checkFeatureFlag passes to its reflective method.
     */
    public static final int flagThirtyTwo = 32;

    /**
     * Gates invokeIntMethod. Class.forName here uses this class's loader, while invokeIntMethod
     * loads through the activity's loader.
     */
    public static boolean isReflectionClassPresent() {
        try {
            Class<?> clazz = Class.forName(
                    DecodeHelper.decode(
                            new byte[]{},
                            new byte[]{}));
            if (clazz != null) {
                return true;
            }
        } catch (Exception ignored) {
        }
        return false;
    }

    /**
     * 判断是否有 DisplayCutout
     */
    public static boolean hasDisplayCutout(Activity activity) {
        boolean ret = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // getRootWindowInsets returns null while the decor view is not attached, so
                // calling this too early yields false even on a cutout screen. Below API 28 the
                // result is always false.
                WindowInsets windowInsets = activity.getWindow().getDecorView().getRootWindowInsets();
                DisplayCutout dc = windowInsets != null ? windowInsets.getDisplayCutout() : null;
                if (dc != null) {
                    ret = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 通过反射判断
     */
    public static boolean checkNotchByReflection(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> clazz = cl.loadClass(DecodeHelper.decode(
                    new byte[]{},
                    new byte[]{}));
            Method method = clazz.getMethod(DecodeHelper.decode(
                    new byte[]{},
                    new byte[]{}));
            // Passing clazz as the receiver works only if the method is static. If it is not,
            // invoke throws, and the Throwable catch turns that into false.
            ret = (boolean) method.invoke(clazz);
        } catch (Throwable ignored) {
        }
        return ret;
    }

    /**
     * 反射调用静态方法读取整数值，失败时返回0
     */
    public static int invokeIntMethod(String featureFlag, Activity activity) {
        int ret = 0;
        // If the gate class is absent, the method skips reflection and returns 0, which
        // hasNonStandardScreen treats as "not set".
        if (isReflectionClassPresent()) {
            try {
                Class<?> clazz = activity.getClassLoader().loadClass(
                        DecodeHelper.decode(
                                new byte[]{},
                                new byte[]{}));
                Class<?>[] paramTypes = {String.class, int.class};
                Method method = clazz.getMethod(
                        DecodeHelper.decode(
                                new byte[]{},
                                new byte[]{}), paramTypes);
                // Calls the method with (featureFlag, 0), so 0 is the value passed alongside the
                // flag name.
                final Object[] params = {new String(featureFlag), new Integer(0)};
                // Only the five reflective exceptions below are caught. Anything else thrown here,
                // for example while unboxing the result, reaches the caller.
                ret = (Integer) method.invoke(clazz, params);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
        return ret;
    }

    /**
     * 通过反射判断设备特性
     */
    public static boolean checkFeatureFlag(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class<?> clazz = cl.loadClass(DecodeHelper.decode(
                    new byte[]{},
                    new byte[]{}));
            Method method = clazz.getMethod(DecodeHelper.decode(
                    new byte[]{},
                    new byte[]{}), int.class);
            // flagThirtyTwo (32) is boxed as an Integer for the int parameter. Any failure,
            // including a missing class or method, leaves ret false.
            ret = (boolean) method.invoke(clazz, flagThirtyTwo);
        } catch (Throwable ignored) {
        }

        return ret;
    }

    /**
     * 判断系统是否声明指定特性
     */
    public static boolean hasNotchSystemFeature(Context context) {
        // The decoded feature name goes through replaceSpecialText first, so the name queried is
        // the rewritten one, or "" when neither pattern matches.
        String featureValue =
                replaceSpecialText(DecodeHelper.decode(
                        new byte[]{},
                        new byte[]{}));
        return context.getPackageManager().hasSystemFeature(featureValue);
    }

    /**
     * 替换字符串中的指定片段，无匹配时返回空串
     */
    public static String replaceSpecialText(String featureValue) {
        // Null or empty input returns "" without decoding any patterns.
        if (TextUtils.isEmpty(featureValue)) {
            return "";
        }
        String firstReplacement =
                DecodeHelper.decode(
                        new byte[]{},
                        new byte[]{});
        String secondReplacement =
                DecodeHelper.decode(
                        new byte[]{},
                        new byte[]{});
        String result;
        // The first pattern wins: if both patterns occur, only the first is replaced. Every
        // occurrence of the matched pattern is replaced, since String.replace is not limited to
        // the first hit.
        if (featureValue.contains(
                DecodeHelper.decode(
                        new byte[]{},
                        new byte[]{}))) {
            result = featureValue.replace(
                    DecodeHelper.decode(new byte[]{},
                            new byte[]{}), firstReplacement);
        } else if (featureValue.contains(
                DecodeHelper.decode(new byte[]{},
                        new byte[]{})
        )) {
            result = featureValue.replace(
                    DecodeHelper.decode(
                            new byte[]{},
                            new byte[]{}), secondReplacement);
        } else {
            result = "";
        }
        return result;
    }

    /**
     * 判断是否为全面屏（此设备是否有刘海屏）
     */
    public static boolean hasNonStandardScreen(Activity activity) {
        // The || chain short-circuits, so the cheap platform cutout query runs first and later
        // probes run only while earlier ones return false. The reflective int probe counts only
        // when it returns exactly 1.
        return
                hasDisplayCutout(activity)
                        || invokeIntMethod(
                        DecodeHelper.decode(
                                new byte[]{},
                                new byte[]{}), activity) == 1
                        || checkNotchByReflection(activity)
                        || hasNotchSystemFeature(activity)
                        || checkFeatureFlag(activity)
                ;
    }

    /**
     * 获取屏幕宽度（单位：dp）
     */
    public static float getScreenWidthDp(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0)
            density = 1f;

        float widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        // Rounds half up before truncating. For example, 1080 px at density 2.75 gives 392.7 + 0.5
        // = 393.2, so 393, returned as 393.0f.
        return (int) (widthPixels / density + 0.5f);
    }

    /**
     * 屏幕高度加状态栏高度
     */
    public static int getTotalScreenHeight(Context context) {
        // The int display height plus the float status bar height is truncated once after adding.
        return (int) (getDisplayHeight(context) + getStatusBarHeight(context));
    }

    /**
     * 获取全面屏模式下的屏幕高度
     */
    public static float getScreenHeightDp(Activity activity) {
        // This call changes the window's system UI flags as a side effect of measuring, so it
        // affects the activity's appearance for the caller.
        setImmersiveFlags(activity);// 隐藏底部导航栏
        int heightPixels = getRealHeightPixels(activity);

        // 将像素单位转换为 dp 值
        int heightDp;
        if (hasNonStandardScreen(activity)) {
            float statusBarHeightPixels = getStatusBarHeight(activity);
            // Worked example at density 2.75: 2400 px real height minus an 80 px status bar gives
            // 2320 / 2.75 + 0.5 = 844.1, so 844 dp. Without the subtraction, 2400 px gives 873 dp.
            heightDp = pxToDp(activity, heightPixels - statusBarHeightPixels);
        } else {
            heightDp = pxToDp(activity, heightPixels);
        }

        // 返回屏幕高度值（单位为 dp）
        return heightDp;
    }

    public static int getDisplayWidth(Context context) {
        // Reads the application context's metrics, not the real display metrics that
        // getRealHeightPixels and getScreenSize use.
        return context.getApplicationContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayHeight(Context context) {
        return context.getApplicationContext().getResources().getDisplayMetrics().heightPixels;
    }

    public static int pxToDp(Context context, float pxValue) {
        float density = context.getResources().getDisplayMetrics().density;
        if (density <= 0)
            density = 1f;
        // The +0.5 rounds positive values to the nearest whole number. Negative values truncate
        // toward zero, so -10.7 becomes -10, not -11.
        return (int) (pxValue / density + 0.5f);
    }

    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Unlike pxToDp, this has no fallback for a non-positive density. At 2.75, 16 dp gives 44
        // + 0.5 = 44.5, so 44 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float getStatusBarHeight(Context context) {
        int resourceId = context.getApplicationContext().getResources().getIdentifier(
                DecodeHelper.decode(
                        new byte[]{},
                        new byte[]{}),
                DecodeHelper.decode(
                        new byte[]{},
                        new byte[]{}),
                DecodeHelper.decode(
                        new byte[]{},
                        new byte[]{}));
        float statusBarHeight = 0;
        // getIdentifier returns 0 when the resource is not found, and then the height stays 0.
        if (resourceId > 0) {
            statusBarHeight = context.getApplicationContext().getResources()
                    .getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public static int[] getScreenSize(Context context) {
        int screenWidth = 0;
        int screenHeigh = 0;
        if (context == null) {
            // A null context yields {0, 0} rather than failing. The array is always {width,
            // height} in pixels.
            return new int[]{0, 0};
        }
        WindowManager wManager = (WindowManager) context.getSystemService(DecodeHelper.decode(
                new byte[]{},
                new byte[]{}));
        Display display = wManager.getDefaultDisplay();
        DisplayMetrics metric = new DisplayMetrics();
        // On API 17 and later, getRealMetrics gives the full display size; older versions fall
        // back to getMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metric);
        } else {
            display.getMetrics(metric);
        }
        screenWidth = metric.widthPixels;
        screenHeigh = metric.heightPixels;
        return new int[]{screenWidth, screenHeigh};
    }

    /**
     * 获取屏幕真实高度（像素）
     */
    public static int getRealHeightPixels(Context context) {
        WindowManager windowManager = (WindowManager) context
                .getSystemService(DecodeHelper.decode(
                        new byte[]{},
                        new byte[]{}));
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        return metrics.heightPixels;
    }

    public static void setImmersiveFlags(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // API 12 to 18 only hides the navigation bar. API 19 and later also request immersive
            // layout and translucent navigation. API 11 and below get no changes.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                activity.getWindow()
                        .getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                activity.getWindow()
                        .getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
                activity.getWindow().addFlags(
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void removeViewFromParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        // Nothing happens when the parent is not a ViewGroup, including when the view has no
        // parent.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    /**
     * The view must be non-null and must have a FrameLayout, RelativeLayout or LinearLayout
     * parent, or a subclass of one; other parents leave the size unchanged. The branch is chosen
     * by the first matching type.
     */
    public static void setViewSize(View view, int width, int height) {
        if (view.getParent() instanceof FrameLayout) {
            // The cast assumes the layout params match the parent type.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        } else if (view.getParent() instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            view.setLayoutParams(layoutParams);
            view.requestLayout();
        }
    }
}
