/*
 * Reads whether a debugger is connected, logs that value at debug level, and hands the same value
 * back.
 */
package com.valmelor.android.wifimaster.utils;

import android.util.Log;

import com.valmelor.android.common.ByteStringDecoder;

public class LogUtils {
    public static boolean logDebuggerConnected() {
        boolean debuggerConnected = FeatureUtils.isDebuggerConnected();
        Log.d(
                ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}),
                ByteStringDecoder.decode(new byte[]{},
                        new byte[]{}) + debuggerConnected);
        // The value returned is the one just logged, so callers and the log always agree.
        return debuggerConnected;
    }
}
