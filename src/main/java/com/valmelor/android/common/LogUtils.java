/*
 * Wraps android.util.Log: logLong splits text into info entries of at most 3000 characters,
 * logDebug writes a debug entry, and logJson pretty-prints a JSONObject and then sends it through
 * logLong.
 */
package com.valmelor.android.common;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 日志工具：长日志分段输出、调试日志、JSON 日志
 */
public class LogUtils {
    // Logcat 单条日志的安全长度
    private static final int MAX_LENGTH = 3000;

    public static void logLong(String tag, String msg) {
        if (msg == null) {
            msg = "null";
        }
        // The start == 0 test makes an empty message still log one empty line, and the break stops
        // there; 7000 characters log as 0–3000, 3000–6000 and 6000–7000.
        for (int start = 0; start < msg.length() || start == 0; start += MAX_LENGTH) {
            Log.i(tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
            if (msg.isEmpty()) break;
        }
    }

    public static void logDebug(String tag, String msg) {
        // The concatenation turns a null msg into the text "null".
        Log.d(tag, "" + msg);
    }

    public static void logJson(String tag, String msg, JSONObject json) {
        String text;
        try {
            text = json == null ? "null" : json.toString(2);
        } catch (JSONException e) {
            // When indented formatting fails, the compact toString() is used; json is non-null
            // here because null was handled above.
            text = json.toString();
        }
        logLong(tag, msg + text);
    }
}
