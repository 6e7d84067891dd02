/*
 * Shows short toasts through one shared static Toast, cancelling the previous toast so a new
 * message replaces it instead of queueing.
 */
package com.valmelor.android.wifimaster.utils;

import android.content.Context;
import android.widget.Toast;

import com.valmelor.android.common.AppContext;

public class ToastUtils {
    private static Toast currentToast;//当前显示的Toast对象
    /**
     * 显示Toast提示框
     */
    public static void showToast(String text) {
        if (currentToast != null) {
            //如果之前有Toast在显示，隐藏之
            currentToast.cancel();
        }
        //显示Toast
        currentToast =Toast.makeText(AppContext.getApplication(), ""+text, Toast.LENGTH_SHORT);
        currentToast.show();
    }

    /**
     * 显示Toast提示框
     */
    public static void showToast(Context context,String text) {
        // A null context silently drops the message.
        if (context == null)
            return;

        if (currentToast != null) {
            //如果之前有Toast在显示，隐藏之
            currentToast.cancel();
        }
        //显示Toast
        currentToast =Toast.makeText(context.getApplicationContext(), ""+text, Toast.LENGTH_SHORT);
        currentToast.show();
    }
}
