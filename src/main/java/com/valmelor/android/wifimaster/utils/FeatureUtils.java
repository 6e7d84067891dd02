/*
 * Reports whether a debugger is attached to this process, through android.os.Debug.
 */
package com.valmelor.android.wifimaster.utils;

import android.os.Debug;

public class FeatureUtils {
    /**
     * 当前进程是否被调试器挂接
     */
    public static boolean isDebuggerConnected() {
        return Debug.isDebuggerConnected();
    }
}
