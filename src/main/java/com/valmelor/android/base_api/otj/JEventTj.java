/*
 * Reports a show event through OTJ and keeps a per-event-name flag in the default MMKV store that
 * flips on every accepted call. It also produces random UUID strings.
 */
package com.valmelor.android.base_api.otj;

import android.text.TextUtils;
import android.util.Log;

import com.valmelor.android.analytics.util.EventLogger;
import com.valmelor.android.common.AppContext;
import com.valmelor.android.common.ByteStringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.UUID;

public class JEventTj {

    private static final String TAG = ByteStringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String OUTPAGE_KEY = ByteStringDecoder.decode(new byte[]{}, new byte[]{});

    public static void onCreateTj(String actName, String eventName, String label) {
        // Both names are required. A null or empty actName or eventName only logs and returns,
        // before any report is sent or the MMKV store changes.
        if (TextUtils.isEmpty(actName) || TextUtils.isEmpty(eventName)) {
            Log.d(TAG, ByteStringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        // Sent on every accepted call, before and regardless of the flag check below.
        OTJ.onShow(actName, eventName, label);

        // The stored flag alternates per event key: report when it is unset, clear it otherwise
        if (!MMKV.defaultMMKV().decodeBool(eventName, false)) {
            MMKV.defaultMMKV().encode(eventName, true);

            // Runs only on the calls that set the flag. With a fresh store, calls 1, 3, 5 and so
            // on for the same eventName reach EventLogger, and calls 2, 4 and so on clear the flag
            // instead.
            EventLogger.logError(AppContext.getApplication(), actName);
        } else {
            MMKV.defaultMMKV().remove(eventName);
        }
    }

    /**
     * 生成随机数
     */
    public static String randomUniId() {
        // Returns a new random version-4 UUID in its 36-character text form.
        return UUID.randomUUID().toString();
    }
}
